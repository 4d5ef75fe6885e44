/*
 * Reacts to typing in the airport search box. Each text change stores the query in
 * AddAirportActivity's static current filter, logs an analytics search event with the term, and
 * filters the shared adapter.
 */
package app.weather;

import android.os.Bundle;
import android.widget.SearchView;

import com.dorrarex.windsock.AddAirportActivity;

public final class AirportSearchListener implements SearchView.OnQueryTextListener {
    public final AddAirportActivity activity;

    public AirportSearchListener(AddAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        AddAirportActivity.currentFilter = query;

        Bundle bundle = new Bundle();

        bundle.putString("search_term", query);
        activity.analytics.logEvent("search", bundle);

        // The load task must already have set the static adapter; before that, this call would
        // throw a NullPointerException.
        AddAirportActivity.adapter.getFilter().filter(query);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submitted query to the SearchView's default handling.
        return false;
    }
}
