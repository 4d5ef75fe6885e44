package app.weather;

import android.content.Context;
import android.content.DialogInterface;

import com.dorrarex.windsock.MainActivity;
import widget.WidgetUtils;

/**
 * "Delete" in the delete-airport dialog (kind 1 from the METAR list, 2 from the TAF list): removes
 * the airport from the database, both lists and the widgets.
 */
public final class DeleteAirportListener implements DialogInterface.OnClickListener {
    public final AirportLongClickListener listener;
    public final MetarTafReport report;
    public final int kind;

    public DeleteAirportListener(AirportLongClickListener listener, MetarTafReport report, int kind) {
        this.listener = listener;
        this.report = report;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = listener.fragment.getActivity();
        AirportDatabase database = AirportDatabase.getInstance(context);
        // The database is changed first, so the widget update that follows no longer finds the
        // airport.
        database.deleteAirport(report);
        MainActivity.removeWeatherItem(report);
        WidgetUtils.updateWidgets(context);
        // The alarm is cancelled only once no airport is left. Refreshes go on while any remain.
        if (database.getAllAirports().isEmpty()) {
            MainActivity.cancelAlarm(context);
        }
    }
}
