package app.weather;

import android.content.DialogInterface;

/**
 * "Cancel" in the delete-airport dialog (kind 5 from the METAR list, 6 from the TAF list).
 */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final AirportLongClickListener listener;
    public final int kind;

    public DeleteCancelListener(AirportLongClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog also fires.
        dialog.cancel();
    }
}
