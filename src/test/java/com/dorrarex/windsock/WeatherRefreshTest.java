/*
 * Exercises weather refreshes against a local TextDataServer that serves reports.xml. setUp clears
 * the static app state, binds a new WorkManager and stores the server URL. tearDown stops the
 * server and releases WorkManager. Refreshes are started from the refresh menu item, from
 * broadcasts to WeatherReceiver, from MainActivity.refreshWeather and from startAlarm.
 * TestState.awaitRefresh then waits on the WorkInfos tagged with WeatherRefreshWorker's class
 * name. Results are checked in the database, in both fragment adapters and spinners, in posted
 * notifications, and on the unique "weather_refresh_job" work.
 */
package com.dorrarex.windsock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.weather.AirportDatabase;
import app.weather.AirportsFragment;
import app.weather.MetarTafReport;
import aviationweather.TextDataServer;
import app.weather.PreferencesProvider;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {
    /**
     * The KJFK METAR and TAF that reports.xml serves; refreshes are expected to store them
     * unchanged.
     */
    static final String JFK_METAR = "KJFK 121251Z 31012KT 10SM FEW050 SCT250 04/M07 A3012 RMK AO2 SLP199";
    static final String JFK_TAF = "TAF KJFK 121120Z 1212/1318 30012KT P6SM FEW050 FM122000 32010KT P6SM SKC";
    private final Application context = RuntimeEnvironment.getApplication();
    private AirportDatabase db;
    private TextDataServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        TestState.freshWorkManager(context);
        db = AirportDatabase.getInstance(context);
        server = new TextDataServer(new File("stubs/aviationweather/reports.xml"));
        url = server.start();
        PreferencesProvider.getPreferences(context).edit().putInt("LastIntroSeen", 1)
                .putString("sync_frequency", "-1").putString("weather_server_url", url).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        TestState.releaseWorkManager();
    }

    /**
     * Saves each airport with an empty IATA code, id 0 and its code as its name. dismissedMillis
     * is set before saving so the stored record carries it.
     */
    private void save(String code, String metar, String taf, long dismissed) {
        MetarTafReport airport = new MetarTafReport(code, "", 0, code, metar, taf);
        airport.dismissedMillis = dismissed;
        db.saveAirport(airport, context);
    }

    @Test
    public void refreshMenuFetchesBothFeedsStoresThemAndUpdatesOpenLists() throws Exception {
        save("KJFK", "", "", 0);
        save("EGLL", "", "", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // The spinner is on as soon as the menu item is handled, before any work runs.
        assertTrue(MetarFragment.swipeRefresh.isRefreshing());

        // A single refresh work item is expected, and it must succeed.
        assertEquals(WorkInfo.State.SUCCEEDED, TestState.awaitRefresh(context).get(0).getState());
        assertEquals(JFK_METAR, db.getAirport("KJFK").metarText);
        assertEquals(JFK_TAF, db.getAirport("KJFK").tafText);
        assertEquals("EGLL 121250Z 24015KT 9999 -RA BKN012 OVC020 09/07 Q1008", db.getAirport("EGLL").metarText);
        assertTrue(db.getAirport("EGLL").tafText.startsWith("TAF EGLL 121100Z"));
        // Position 0 is KJFK in both open lists, so the adapters show the fetched reports without
        // reopening the screen.
        assertEquals(JFK_METAR, ((MetarTafReport) MetarFragment.adapter.getItem(0)).metarText);
        assertEquals(JFK_TAF, ((MetarTafReport) AirportsFragment.adapter.getItem(0)).tafText);
        assertFalse(MetarFragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void refreshOfflineShowsTheSnackbarAndQueuesNoWork() throws Exception {
        save("KJFK", "", "", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Makes the device look offline only after the activity has started, so only the refresh
        // sees it.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.toast_connection_required),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertFalse(MetarFragment.swipeRefresh.isRefreshing());
        assertFalse(AirportsFragment.refreshLayout.isRefreshing());
        // No work with the refresh tag exists, so nothing was enqueued.
        assertTrue(WorkManager.getInstance(context).getWorkInfosByTag(WeatherRefreshWorker.class.getName()).get().isEmpty());
    }

    @Test
    public void bothFeedsFailingFailsTheWorkAndStopsTheSpinners() throws Exception {
        // Swaps "dataserver.php" for "missing.php" in the URL, so requests for both feeds go to a
        // path the server does not serve.
        PreferencesProvider.getPreferences(context).edit()
                .putString("weather_server_url", url.replace("dataserver.php", "missing.php")).commit();
        save("KJFK", "", "", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);

        assertEquals(WorkInfo.State.FAILED, TestState.awaitRefresh(context).get(0).getState());
        assertFalse(MetarFragment.swipeRefresh.isRefreshing());
        assertFalse(AirportsFragment.refreshLayout.isRefreshing());
        // A failed refresh leaves the stored empty METAR as it was.
        assertEquals("", db.getAirport("KJFK").metarText);
    }

    @Test
    public void changedCategoriesPostOneNotificationAndItsDismissalIsStored() throws Exception {
        // One hour (3,600,000 ms) before now, so any new dismissal stamp is later than this value.
        long dismissed = System.currentTimeMillis() - 3600000;
        // KJFK is stored with 1SM and an OVC004 ceiling (400 ft, LIFR). The fetched 10SM FEW050
        // report is VFR, so its category changes.
        save("KJFK", "KJFK 121151Z 31012KT 1SM BR OVC004 04/03 A3012", JFK_TAF, dismissed);
        save("EDDF", "EDDF 121150Z 22008KT CAVOK 03/01 Q1021",
                "TAF EDDF 121100Z 1212/1318 22006KT 0800 FG VV002 BECMG 1214/1216 5000 BR BKN008", dismissed);
        // EGLL is stored with BKN012 (1200 ft, MVFR), the same sky as the fetched report, so its
        // category stays the same. The test expects EDDF's category to change.
        save("EGLL", "EGLL 121150Z 24015KT 9999 -RA BKN012 OVC020 09/07 Q1008",
                "TAF EGLL 121100Z 1212/1318 24015KT 9999 -RA BKN012 TEMPO 1212/1216 4000 RA BKN008", dismissed);
        // An explicit broadcast to WeatherReceiver with the action that shows a toast and then
        // refreshes.
        context.sendBroadcast(new Intent("com.dorrarex.windsock.REFRESH_WEATHER_WITH_TOAST").setClass(context, WeatherReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.widget_toast_refresh_text), ShadowToast.getTextOfLatestToast());
        TestState.awaitRefresh(context);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // One notification covers every changed airport, and its text lists their codes joined by
        // ", ".
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("windsock_default", notification.getChannelId());
        assertEquals("KJFK, EDDF", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("FROM_NOTIFICATION", false));

        // Cancelling from the app does not send deleteIntent. Sending it directly plays the part
        // of the user's dismissal.
        manager.cancelAll();
        assertEquals(WeatherReceiver.class.getName(), shadowOf(notification.deleteIntent).getSavedIntent().getComponent().getClassName());
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the airports named in the notification get a new dismissal time; EGLL keeps the old
        // one.
        assertTrue(db.getAirport("KJFK").dismissedMillis > dismissed);
        assertTrue(db.getAirport("EDDF").dismissedMillis > dismissed);
        assertEquals(dismissed, db.getAirport("EGLL").dismissedMillis);

        // A second refresh after the dismissal posts no notification, since the categories now
        // match the stored reports.
        MainActivity.refreshWeather();
        TestState.awaitRefresh(context);
        assertEquals(0, notifications.size());
    }

    @Test
    public void bootSchedulesThePeriodicJobAndAShortFrequencyCancelsIt() throws Exception {
        // With "15" stored, the boot broadcast schedules the periodic unique work
        // "weather_refresh_job" and also triggers a fetch.
        PreferencesProvider.getPreferences(context).edit().putString("sync_frequency", "15").commit();
        save("KJFK", "", "", 0);
        context.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED").setClass(context, WeatherReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // awaitRefresh counts a periodic job that is not running as done, so the test first waits
        // for the METAR itself to arrive.
        TestState.await(() -> !db.getAirport("KJFK").metarText.isEmpty());
        TestState.awaitRefresh(context);
        assertEquals(JFK_METAR, db.getAirport("KJFK").metarText);
        WorkInfo job = WorkManager.getInstance(context).getWorkInfosForUniqueWork("weather_refresh_job").get().get(0);
        // Periodic work never reaches a finished state while it is scheduled, so "not finished"
        // means the job is still queued.
        assertFalse(job.getState().isFinished());

        // The test expects a sync_frequency of "5" to make startAlarm cancel the periodic job.
        PreferencesProvider.getPreferences(context).edit().putString("sync_frequency", "5").commit();
        MainActivity.startAlarm(context);
        TestState.awaitRefresh(context);
        job = WorkManager.getInstance(context).getWorkInfosForUniqueWork("weather_refresh_job").get().get(0);
        assertEquals(WorkInfo.State.CANCELLED, job.getState());
    }
}
