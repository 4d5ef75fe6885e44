package app.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextClock;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.R;

import crashlytics.CrashReporter;

import java.util.ArrayList;

/**
 * The static fields let other classes reach the current list, view and refresh layout. They hold
 * whichever instance was created last.
 */
public class AirportsFragment extends Fragment {

    public static View rootView;
    public static SwipeRefreshLayout refreshLayout;
    public static Context appContext;
    public static AirportListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this.getContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup windSockFragmentGroup, final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_main, windSockFragmentGroup, false);
        rootView = v;

        // Retrieve all of the favorite airports from the database
        final ArrayList<MetarTafReport> airports = AirportDatabase.getInstance(getContext()).getAllAirports();

        // Set the adapter for the favorites airport list
        adapter = new AirportListAdapter(getContext(), airports, 1);
        final ListView listView = (ListView) v.findViewById(R.id.listViewAirports);
        listView.setAdapter(adapter);

        // Handle short taps on an airport
        listView.setOnItemClickListener(new ReportClickListener(this, 3));

        // When an airport is long-tapped, prompt whether the user wants to delete it from favorites
        listView.setOnItemLongClickListener(new AirportLongClickListener(this, 1));

        // When the list is pulled down, refresh
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshAirports);
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this, 3));

        // Start the alarm if there are any airports present
        if (!airports.isEmpty()) {
            MainActivity.startAlarm(this.getContext());
        }

        // Show the mute bar if mute mode is enabled; hidden otherwise
        LinearLayout muteBar = (LinearLayout) v.findViewById(R.id.layoutMuteMode);
        Boolean muted = MainActivity.isMuteModeEnabled(this.getContext());
        if (muted) {
            muteBar.setVisibility(View.VISIBLE);
        } else {
            muteBar.setVisibility(View.GONE);
        }

        // Return the rendered view
        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference so the destroyed view is no longer reachable from it.
        rootView = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reset the notices if coming from a notice notification tap
        Boolean hasNotices = getActivity().getIntent().getBooleanExtra("FROM_NOTIFICATION", false);
        if (hasNotices) {
            // Opening from a notice notification empties the shared notice list.
            NoticesParser.pendingNotices = new ArrayList<>();
        }

        // Set user size for clock and enable/disable
        try {
            TextClock clock = (TextClock) getView().findViewById(R.id.textClockCurrentTimeTop);

            SharedPreferences prefs = PreferencesProvider.getPreferences(getContext());

            float ts = Float.parseFloat("0" + prefs.getString("font_size_clock", "0"));
            if (ts > 0) {
                clock.setTextSize(ts);
            }

            // The clock stays hidden unless the user has turned it on.
            if (!prefs.getBoolean("display_show_clock", false)) {
                clock.setVisibility(View.GONE);
            } else {
                clock.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException e) {
            CrashReporter.getInstance().recordException(e);
        }

        // Refresh airports and sort order
        final ArrayList<MetarTafReport> updated_airports = AirportDatabase.getInstance(getContext()).getAllAirports();

        // Set the adapter for the favorites airport list
        adapter = new AirportListAdapter(getContext(), updated_airports, 1);
        final ListView listView = (ListView) this.getView().findViewById(R.id.listViewAirports);
        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Apply any sort options
        MainActivity.applySortOption();
    }
}
