package com.dorrarex.windsock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.weather.AirportDatabase;
import app.weather.AirportStore;
import app.weather.AirportsFragment;
import app.weather.NoticesParser;

/** The app keeps its screens and databases in static fields; each test starts from a cold process. */
public final class TestState {
    private TestState() {
    }

    /**
     * Every static screen, database and notice field goes back to its unset value. The next
     * onCreate or getInstance then builds it for the current application. The filter is reset to
     * "" rather than null.
     */
    public static void reset() {
        MainActivity.appContext = null;
        MainActivity.handler = null;
        MainActivity.weatherReceiver = null;
        MainActivity.adView = null;
        MetarFragment.rootView = null;
        MetarFragment.swipeRefresh = null;
        MetarFragment.appContext = null;
        MetarFragment.adapter = null;
        AirportsFragment.rootView = null;
        AirportsFragment.refreshLayout = null;
        AirportsFragment.appContext = null;
        AirportsFragment.adapter = null;
        AddAirportActivity.airportList = null;
        AddAirportActivity.adapter = null;
        AddAirportActivity.currentFilter = "";
        AirportDatabase.instance = null;
        AirportStore.instance = null;
        NoticesParser.notificationManager = null;
        NoticesParser.defaultChannel = null;
        NoticesParser.inboxStyle = null;
        NoticesParser.notificationIntent = null;
        NoticesParser.hasPendingChanges = false;
        NoticesParser.pendingNotices = null;
    }

    /**
     * WorkManager keeps its instance and constraint trackers in static fields: each test gets them for its own
     * application, on a validated network (WorkManager's network constraint asks for one).
     */
    static void freshWorkManager(Application app) {
        // The active network gets internet and validated capabilities before the trackers are
        // rebuilt, so the new trackers read this state.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = ShadowNetworkCapabilities.newInstance();
        shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), network);
        Trackers.setInstance(null);
        // Requires the application to be App, whose configuration the new WorkManager uses.
        Configuration config = ((App) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    /** Leaves WorkManager for the next test as it found it (its trackers no longer on this test's validated network). */
    static void releaseWorkManager() {
        WorkManagerImpl.setDelegate(null);
        Trackers.setInstance(null);
    }

    /** Polls (bounded), idling the main looper, where WorkManager starts its workers. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Checks before each sleep, so a true condition returns at once. After 30 s it returns
        // without error and the caller's assertions fail.
        for (long end = System.currentTimeMillis() + 30000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until every one-time refresh has finished and no periodic one runs, then idles the main looper. */
    static List<WorkInfo> awaitRefresh(Context context) throws Exception {
        // A one-element array lets the lambda hand back the last list read.
        List<WorkInfo>[] infos = new List[1];
        await(() -> {
            infos[0] = WorkManager.getInstance(context).getWorkInfosByTag(WeatherRefreshWorker.class.getName()).get();
            // An empty list is not done, so waiting before the work is enqueued keeps polling.
            boolean done = !infos[0].isEmpty();
            for (WorkInfo info : infos[0]) {
                // Periodic work under the unique name only finishes when cancelled, so it counts
                // as done whenever it is not running.
                done &= info.getState().isFinished()
                        || info.getTags().contains("weather_refresh_job") && info.getState() != WorkInfo.State.RUNNING;
            }
            return done;
        });
        // Lets results posted to the main thread reach the lists before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return infos[0];
    }
}
