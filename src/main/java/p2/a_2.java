package p2;

import android.content.DialogInterface;

import app.weather.AirportLongClickListener;

/**
 * "Cancel" in the delete-airport dialog (kind 5 from the METAR list, 6 from the TAF list).
 */
public final class a_2 implements DialogInterface.OnClickListener {
    public final AirportLongClickListener listener;
    public final int kind;

    public a_2(AirportLongClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
