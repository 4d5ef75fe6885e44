package app.weather;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.dorrarex.windsock.MetarFragment;
import com.dorrarex.windsock.R;

import f.g_2;
import f.k_2;

/**
 * A long press on a row asks for confirmation before deleting that airport. Mode 0 expects the
 * fragment to be a MetarFragment and any other mode an AirportsFragment; the wrong type throws
 * ClassCastException.
 */
public final class AirportLongClickListener implements AdapterView.OnItemLongClickListener {

    public final int mode;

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

                // The item is captured at press time, so the dialog acts on the row that was
                // pressed.
                deleteAirport = (MetarTafReport) parent.getItemAtPosition(position);

                // Ask for confirmation before deleting the airport
                k_2 deleteAirportAlertBuilder = new k_2(((MetarFragment) fragment).getActivity());
                g_2 alertParams = (g_2) deleteAirportAlertBuilder.f_3;

                alertParams.g = alertParams.a.getText(R.string.dialog_delete_airport_confirm);
                // The last argument tells the confirm handler which list the delete comes from.
                alertParams.h = new n3.d_2(this, deleteAirport, 1);

                alertParams.i = alertParams.a.getText(R.string.dialog_add_airport_cancel);
                alertParams.j = new p2.a_2(this, 5);

                alertParams.d = alertParams.a.getText(R.string.dialog_delete_airport_title);
                alertParams.f = alertParams.a.getText(R.string.dialog_delete_airport_message);

                deleteAirportAlertBuilder.b().show();

                // Returning false means the long press is not consumed. Both branches return
                // false.
                return false;

            default:

                deleteAirport = (MetarTafReport) parent.getItemAtPosition(position);

                // Ask for confirmation before deleting the airport
                k_2 deleteAirportAlertBuilder2 = new k_2(((AirportsFragment) fragment).getActivity());
                g_2 alertParams2 = (g_2) deleteAirportAlertBuilder2.f_3;

                alertParams2.g = alertParams2.a.getText(R.string.dialog_delete_airport_confirm);
                alertParams2.h = new n3.d_2(this, deleteAirport, 2);

                alertParams2.i = alertParams2.a.getText(R.string.dialog_add_airport_cancel);
                alertParams2.j = new p2.a_2(this, 6);

                alertParams2.d = alertParams2.a.getText(R.string.dialog_delete_airport_title);
                alertParams2.f = alertParams2.a.getText(R.string.dialog_delete_airport_message);

                deleteAirportAlertBuilder2.b().show();
        }
        return false;
    }
}
