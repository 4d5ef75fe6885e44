/*
 * Loads the airport catalogue on a background thread and then shows it on the add-airport screen.
 * doInBackground creates or reuses the shared AirportStore and hands it to the activity. It reads
 * every airport joined with its country name, wraps the results in an adapter and publishes it
 * through AddAirportActivity's static adapter field. onPostExecute runs afterwards on the main
 * thread. It relies on that field already being set when it swaps the loading layout for the list,
 * attaches the adapter and focuses the search box with the keyboard shown.
 */
package app.weather;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import com.dorrarex.windsock.AddAirportActivity;
import com.dorrarex.windsock.R;

import crashlytics.CrashReporter;

import java.util.ArrayList;

public final class AirportLoadTask extends AsyncTask {
    public final AddAirportActivity activity;

    /**
     * The activity itself, used both as a context and to build the store with its application
     * context.
     */
    public Context context;
    public RelativeLayout loadingLayout;
    public LinearLayout listLayout;

    public AirportResultCallback callback;

    public AirportLoadTask(AddAirportActivity activity) {
        super();
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        AddAirportActivity activity = this.activity;

        Context context = this.context;
        AirportStore current = AirportStore.instance;
        AirportStore airportDatabase;

        // Create the shared catalogue instance on first use
        synchronized (AirportStore.class) {
            if (AirportStore.instance == null) {
                Context applicationContext = context.getApplicationContext();

                AirportStore.instance = new AirportStore(applicationContext);
            }

            airportDatabase = AirportStore.instance;
        }

        activity.airportStore = airportDatabase;

        AirportStore airportStore = this.activity.airportStore;
        ArrayList<Airport> airports = new ArrayList<>();
        // Expands to "SELECT airports.*, countries.country_name FROM airports LEFT JOIN countries
        // ON airports.airport_countrycode = countries.country_code;". The left join keeps airports
        // with no matching country, and their country_name comes back null.
        String query = String.format("SELECT %s.*, %s.%s FROM %s LEFT JOIN %s ON %s.%s = %s.%s;", "airports", "countries",
                "country_name", "airports", "countries", "airports", "airport_countrycode", "countries", "country_code");
        Cursor cursor = airportStore.getDatabase().rawQuery(query, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    // These placeholder values are all overwritten by the column reads below.
                    Airport airport = new Airport("", "", "", "", "", 0L, 0L, false, false, false, "");

                    // getColumnIndex returns -1 for a missing column, and the getter then throws,
                    // which ends the loop through the catch below.
                    airport.id = cursor.getLong(cursor.getColumnIndex("_id"));
                    airport.icao = cursor.getString(cursor.getColumnIndex("airport_icao"));
                    airport.iata = cursor.getString(cursor.getColumnIndex("airport_iata"));
                    airport.name = cursor.getString(cursor.getColumnIndex("airport_name"));
                    airport.niceName = cursor.getString(cursor.getColumnIndex("airport_nicename"));
                    airport.countryCode = cursor.getString(cursor.getColumnIndex("airport_countrycode"));
                    airport.latitude = cursor.getLong(cursor.getColumnIndex("airport_latitude"));
                    airport.longitude = cursor.getLong(cursor.getColumnIndex("airport_longitude"));
                    // The flag columns are stored as integers, and any nonzero value counts as
                    // true.
                    airport.hasMetar = cursor.getInt(cursor.getColumnIndex("airport_metar")) != 0;
                    airport.hasTaf = cursor.getInt(cursor.getColumnIndex("airport_taf")) != 0;
                    airport.hasNexrad = cursor.getInt(cursor.getColumnIndex("airport_nexrad")) != 0;
                    airport.countryName = cursor.getString(cursor.getColumnIndex("country_name"));
                    airports.add(airport);
                } while (cursor.moveToNext());
            }
        } catch (Exception error) {
            // A failed read keeps the airports read so far
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        AirportPickedCallback callback = new AirportPickedCallback(this);

        // The adapter is published through a static field rather than returned; onPostExecute
        // reads it back from there.
        AddAirportActivity.adapter = new AirportAdapter(airports, callback);

        return null;
    }

    @Override
    public void onPostExecute(Object object) {
        super.onPostExecute(object);

        AddAirportActivity activity = this.activity;

        loadingLayout = (RelativeLayout)activity.findViewById(R.id.relativeLayoutAddAirportActivityLoading);
        listLayout = (LinearLayout)activity.findViewById(R.id.linearLayoutAddAirportActivity);
        loadingLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        AddAirportActivity.airportList.setAdapter(AddAirportActivity.adapter);

        try {
            SearchView searchView = (SearchView)activity.findViewById(R.id.searchViewAddAirportFilter);

            searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is SHOW_IMPLICIT, a soft request to show the keyboard for the focused search
            // view.
            inputMethodManager.showSoftInput(searchView, 1);
        } catch (NullPointerException error) {
            AirportAdapter adapter = AddAirportActivity.adapter;
            CrashReporter reporter = CrashReporter.getInstance();

            reporter.recordException(error);
        }
    }
}
