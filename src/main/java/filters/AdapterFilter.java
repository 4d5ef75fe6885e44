/*
 * Filters the airport catalogue for the search box. performFiltering builds a list of matches from
 * the adapter's full list, and publishResults puts that list in place as the adapter's visible
 * list. allAirports itself is never changed, so every search starts from all airports.
 */
package filters;

import android.widget.Filter;

import app.weather.Airport;
import app.weather.AirportAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Narrows the catalogue list to the airports whose code, name or country contains the search text
 * (ignoring case); empty text shows them all.
 */
public final class AdapterFilter extends Filter {
    public final AirportAdapter adapter;
    public final int kind;

    public AdapterFilter(AirportAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<Airport> matches = new ArrayList<>();
        // A null constraint counts as empty. The query is trimmed and lower-cased with the ROOT
        // locale, so " egll " matches "EGLL".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        // This runs on Filter's worker thread and only reads the full list.
        for (Object item : adapter.allAirports) {
            Airport airport = (Airport) item;
            if (query.isEmpty() || contains(airport.icao, query) || contains(airport.iata, query)
                    || contains(airport.name, query) || contains(airport.niceName, query)
                    || contains(airport.countryName, query)) {
                matches.add(airport);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    private static boolean contains(String field, String query) {
        // A null field never matches, and each field is lower-cased the same way as the query.
        return field != null && field.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // publishResults runs on the UI thread, so the visible list is swapped there before the
        // adapter is told to redraw.
        adapter.airports = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
