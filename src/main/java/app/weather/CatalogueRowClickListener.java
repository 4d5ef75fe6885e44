/*
 * Turns a tap on an airport catalogue row into a callback with the airport's display name, ICAO
 * and IATA codes. The airport is read from the adapter's current list at the holder's live
 * position, and that list is the filtered one while a search is active.
 */
package app.weather;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a catalogue row (kind 2) hands the airport's name, ICAO and IATA codes to the adapter's
 * callback.
 */
public final class CatalogueRowClickListener implements View.OnClickListener {
    public final int kind;
    public final AirportAdapter adapter;
    public final AirportViewHolder holder;

    public CatalogueRowClickListener(int kind, AirportAdapter adapter, AirportViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row is waiting for a data change, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Airport airport = (Airport) adapter.airports.get(position);
        // A non-empty niceName wins; otherwise the formatted name is used.
        String name = airport.niceName != null && !airport.niceName.isEmpty() ? airport.niceName : airport.getFormattedName();
        adapter.callback.onResult(name, airport.icao, airport.iata);
    }
}
