package app.events;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/** The parts of an alert dialog's controller that its button and list listeners use. */
public class AlertController {
    /**
     * No constructor sets these, so every field stays null until a caller assigns it.
     */
    public DialogInterface dialog;

    public Handler handler;

    public Button positiveButton;

    public Button negativeButton;

    public Button neutralButton;

    public Message positiveMessage;

    public Message negativeMessage;

    public Message neutralMessage;
}
