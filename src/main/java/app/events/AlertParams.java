package app.events;

import android.content.DialogInterface;

/** The list settings of an alert dialog that its item listener reads. */
public class AlertParams {
    public DialogInterface.OnClickListener onClickListener;

    /**
     * Defaults to false like any boolean field until a caller sets it.
     */
    public boolean keepOpenOnClick;
}
