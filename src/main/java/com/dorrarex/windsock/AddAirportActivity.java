/*
 * Lets the user pick an airport to add. After the layout exists, an AirportLoadTask is started
 * with this activity as its callback, and the search box sends its queries to an
 * AirportSearchListener. A chosen airport reaches onResult, which saves a report when the ICAO
 * code is not yet stored. It then restarts the alarm, refreshes MainActivity's weather and closes
 * the screen.
 */
package com.dorrarex.windsock;

import android.content.Context;
import android.os.Bundle;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.AirportAdapter;
import app.weather.AirportDatabase;
import app.weather.AirportLoadTask;
import app.weather.AirportResultCallback;
import app.weather.AirportSearchListener;
import app.weather.AirportStore;
import app.weather.LocaleContextWrapper;
import app.weather.MetarTafReport;

import com.google.firebase.analytics.FirebaseAnalytics;

import crashlytics.CrashReporter;

public class AddAirportActivity extends AppCompatActivity implements AirportResultCallback
{
    /**
     * Static, and reassigned in every onPostCreate, so it points at the list of the most recently
     * set up instance.
     */
    public static RecyclerView airportList;
    public static AirportAdapter adapter;
    public static String currentFilter = "";
    public AirportStore airportStore;
    public FirebaseAnalytics analytics;

    @Override
    public final void attachBaseContext(Context newBase) {
        newBase = LocaleContextWrapper.wrapWithLocale(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_airport);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());

        // This runs in onPostCreate, after onCreate has set the layout, so the view lookups here
        // find their views.
        airportList = findViewById(R.id.listViewAirportInfo);
        airportList.setLayoutManager(new LinearLayoutManager(AddAirportActivity.this, RecyclerView.VERTICAL, false));

        AirportLoadTask airportLoadTask = new AirportLoadTask(AddAirportActivity.this);
        // The callback is set before execute, so the task already holds this activity as its
        // callback when it starts.
        airportLoadTask.callback = this;
        airportLoadTask.execute();

        final SearchView searchViewFilter = findViewById(R.id.searchViewAddAirportFilter);
        searchViewFilter.setOnQueryTextListener(new AirportSearchListener(AddAirportActivity.this));
    }

    @Override
    public final void onResult(String name, String icao, String iata)
    {
        // A null or empty ICAO code leaves nothing to save, so the screen stays open and nothing
        // is refreshed.
        if (icao == null || icao.isEmpty())
            return;
        AirportDatabase db = AirportDatabase.getInstance(this);
        // The current airport count becomes the new report's index argument: with three saved
        // airports, the new one gets 3. An empty IATA code is stored as null.
        if (!db.hasAirport(icao))
            db.saveAirport(new MetarTafReport(icao, iata == null || iata.isEmpty() ? null : iata, db.getAllAirports().size(), name, "", ""), this);
        // The alarm restart and the weather refresh run even when the airport was already saved.
        MainActivity.startAlarm(getApplicationContext());
        MainActivity.refreshWeather();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // airportStore is null if it was never assigned; the exception is reported so
        // onDestroy still finishes.
        try {
            airportStore.release();
        } catch (NullPointerException exception) {
            CrashReporter.getInstance().recordException(exception);
        }
    }
}
