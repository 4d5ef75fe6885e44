/*
 * Turns a long press on an airport row into a delete confirmation dialog. The mode picks which
 * fragment type the host is cast to, and which numbers go to DeleteAirportListener and
 * DeleteCancelListener. The positive button's listener holds the long-pressed report, and this
 * instance is handed to both button listeners.
 */
package app.weather;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorrarex.windsock.MetarFragment;
import com.dorrarex.windsock.R;

public final class AirportLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * Chooses the host fragment type and the numbers passed to the dialog listeners.
     */
    public final int mode;

    /**
     * Cast to MetarFragment in mode 0 and to AirportsFragment otherwise. A mismatched pair throws
     * ClassCastException on the first long press.
     */
    public final Fragment fragment;

    public AirportLongClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {

        final MetarTafReport deleteAirport;

        switch (mode) {
            case 0:

                // The report is taken from the adapter at the pressed position and captured by the
                // confirm listener, so the listener keeps this item even if the list changes while
                // the dialog is open.
                deleteAirport = (MetarTafReport) parent.getItemAtPosition(position);

                // Ask for confirmation before deleting the airport
                AlertDialog.Builder deleteAirportAlertBuilder = new AlertDialog.Builder(((MetarFragment) fragment).getActivity());

                // Mode 0 passes 1 to the confirm listener and 5 to the cancel listener; the other
                // mode passes 2 and 6.
                deleteAirportAlertBuilder.setPositiveButton(R.string.dialog_delete_airport_confirm,
                        new DeleteAirportListener(this, deleteAirport, 1));

                deleteAirportAlertBuilder.setNegativeButton(R.string.dialog_add_airport_cancel,
                        new DeleteCancelListener(this, 5));

                deleteAirportAlertBuilder.setTitle(R.string.dialog_delete_airport_title);
                deleteAirportAlertBuilder.setMessage(R.string.dialog_delete_airport_message);

                deleteAirportAlertBuilder.create().show();

                // Returning true consumes the long press, so no tap follows it on release.
                return true;

            // Any mode other than 0 uses AirportsFragment. This branch has no return of its own
            // and reaches the shared one.
            default:

                deleteAirport = (MetarTafReport) parent.getItemAtPosition(position);

                // Ask for confirmation before deleting the airport
                AlertDialog.Builder deleteAirportAlertBuilder2 = new AlertDialog.Builder(((AirportsFragment) fragment).getActivity());

                deleteAirportAlertBuilder2.setPositiveButton(R.string.dialog_delete_airport_confirm,
                        new DeleteAirportListener(this, deleteAirport, 2));

                deleteAirportAlertBuilder2.setNegativeButton(R.string.dialog_add_airport_cancel,
                        new DeleteCancelListener(this, 6));

                deleteAirportAlertBuilder2.setTitle(R.string.dialog_delete_airport_title);
                deleteAirportAlertBuilder2.setMessage(R.string.dialog_delete_airport_message);

                deleteAirportAlertBuilder2.create().show();
        }
        return true;
    }
}
