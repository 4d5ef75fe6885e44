package com.dorrarex.windsock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextClock;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.weather.AirportDatabase;
import app.weather.AirportListAdapter;
import app.weather.AirportLongClickListener;
import app.weather.MetarTafReport;
import app.weather.NoticesParser;
import app.weather.PullRefreshListener;
import app.weather.ReportClickListener;

import app.weather.PreferencesProvider;
import crashlytics.CrashReporter;

import java.util.ArrayList;

/*
 * Fragment class for listing the user's Favorite Airports and their METAR reports.
 * Code for handling the ListView itself can be found in AirportListAdapter.java.
 */

/**
 * Handles user interaction and displays the main METAR weather information for saved airports
 */
public class MetarFragment extends Fragment {


    /**
     * These statics are shared by every instance and outlive the fragment, so the last view
     * created wins. WeatherReceiver edits items through adapter directly, and only rootView is
     * cleared again on destroy.
     */
    public static View rootView;//reference to this fragment's root view
    public static SwipeRefreshLayout swipeRefresh;//for updating weather by scrolling down
    public static Context appContext;//context of this assigned at beginning
    public static AirportListAdapter adapter;//reference to the ListView's adapter

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext is set here, before onCreateView runs, so it is available to static callers
        // before the list is built.
        appContext=getContext();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //find the ListView inside the new fragment, create ListAdapter and connect them
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        final Context thisContext = getContext();
        AirportDatabase airportDatabase = AirportDatabase.getInstance(thisContext);//get list data from the database
        ArrayList<MetarTafReport> favoriteAirportsList = airportDatabase.getAllAirports();
        adapter = new AirportListAdapter(thisContext, favoriteAirportsList, 0);
        ListView listViewAirports = rootView.findViewById(R.id.listViewAirports);
        listViewAirports.setAdapter(adapter);//associate adapter with the ListView

        //handler for short-click event -- viewing full METAR text for an airport
        listViewAirports.setOnItemClickListener(new ReportClickListener(this, 2));

        //handler for long-click event -- deleting an airport from the list
        listViewAirports.setOnItemLongClickListener(new AirportLongClickListener(this, 0));

        // The host must be MainActivity, or this cast throws ClassCastException.
        ImageView add_airport = ((MainActivity)getActivity()).fab;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double mmheight=Math.ceil(add_airport.getDrawable().getIntrinsicHeight() * metrics.density);

        //prepare swipe-down-to-refresh SwipeRefreshLayout behavior
        swipeRefresh = ((SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshAirports));
        swipeRefresh.setOnRefreshListener(new PullRefreshListener(this, 2));

        //if there are airports, start an alarm which will periodically update the weather for them
        if (!favoriteAirportsList.isEmpty()) {
            // No alarm is started for an empty favorites list, so periodic refresh begins only
            // once at least one airport is saved.
            MainActivity.startAlarm(thisContext);
        }

        //show the mute mode banner only while mute mode is enabled
        LinearLayout muteModeLayout = (LinearLayout) rootView.findViewById(R.id.layoutMuteMode);
        Boolean muteMode = MainActivity.isMuteModeEnabled(thisContext);
        if (muteMode) {
            muteModeLayout.setVisibility(View.VISIBLE);
        } else {
            muteModeLayout.setVisibility(View.GONE);
        }
        return rootView;//return the root view of this fragment
    }

    //clear the static rootView reference
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, rootView is null until the next onCreateView, so static readers must check
        // it first.
        rootView = null;
    }

    //handler for onResume -- apply the clock settings and reload the airport list
    @Override
    public final void onResume() {
        super.onResume();

        //prevent popup if user had clicked notification
        if (getActivity().getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            // Opening from a notification clears the pending notices, so the same alert does not
            // pop up again inside the app.
            NoticesParser.pendingNotices = new ArrayList<MetarTafReport>();//lose the knowledge of new NOTAMs
        }

        //update font size and visibility of Clock in the UI
        try {
            final TextClock clockTextView = (TextClock) this.getView().findViewById(R.id.textClockCurrentTimeTop);
            SharedPreferences sharedPreferences = PreferencesProvider.getPreferences(getContext());
            // The "0" prefix makes an empty setting parse as 0 instead of throwing. For example,
            // "" becomes "0", which is 0.0, and "14" becomes "014", which is 14.0.
            float fontSize = Float.parseFloat("0" + sharedPreferences.getString("font_size_clock", "0"));
            // A size of zero or less leaves the layout's own text size in place.
            if (fontSize > 0) {
                clockTextView.setTextSize(fontSize);
            }

            boolean clockVisibilityFlag = sharedPreferences.getBoolean("display_show_clock", false);
            int visibility = View.GONE;
            if (clockVisibilityFlag) {
                visibility = View.VISIBLE;
            }
            clockTextView.setVisibility(visibility);
        } catch (NullPointerException npe) {
            // A missing view or clock is recorded and skipped, so the airport list below is still
            // reloaded.
            CrashReporter.getInstance().recordException(npe);
        }

        //refresh airport list if changing tabs
        AirportDatabase airportDatabase = AirportDatabase.getInstance(getContext());//get list data from the database
        ArrayList<MetarTafReport> favoriteAirportsList = airportDatabase.getAllAirports();
        // The adapter is rebuilt from the database on every resume, so changes made on other tabs
        // or by broadcasts appear here. This replaces the static adapter that WeatherReceiver
        // edits.
        adapter = new AirportListAdapter(getContext(), favoriteAirportsList, 0);//assign favorites list to custom ListAdapter
        final ListView listViewAirports = (ListView) this.getView().findViewById(R.id.listViewAirports);
        listViewAirports.setAdapter(adapter);//associate adapter with the ListView
        adapter.notifyDataSetChanged();
        // Sorting runs after the new adapter is attached, so the list that gets sorted is the
        // current one.
        MainActivity.applySortOption();//handle listing of airports

    }

}
