/*
 * Robolectric tests that drive the app's menus and screens: the intro and language picker on first
 * start, night mode and mute from the options menu, the sync frequency setting and its periodic
 * WorkManager job, the storage permission request, the licences dialog, the upgrade screen and a
 * debug broadcast. Each test starts from reset state, with the application context and shared
 * preferences kept in fields by setUp. Most steps idle the main looper after acting so that posted
 * work finishes before the asserts.
 */
package com.dorrarex.windsock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dorrarex.windsock.intro.IntroActivity;
import com.dorrarex.windsock.intro.IntroActivitySelectLanguage;

import app.weather.AirportDatabase;
import app.weather.MetarTafReport;
import app.weather.PreferencesProvider;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusScreensTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestState.reset();
        context = RuntimeEnvironment.getApplication();
        prefs = PreferencesProvider.getPreferences(context);
    }

    /**
     * setup() runs create, start and resume, and idling then runs anything those callbacks posted.
     */
    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(MainActivity activity, int id) {
        // Calls the handler directly with the item from the menu the activity kept, rather than
        // simulating a touch.
        activity.onOptionsItemSelected(activity.optionsMenu.findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so successive calls see successive launches.
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> type, Class<?> fragment) {
        // EXTRA_SHOW_FRAGMENT makes the PreferenceActivity open straight to the named fragment.
        Intent intent = new Intent(context, type).putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, fragment.getName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void freshStartOpensIntroThatMarksItSeen() {
        // LastIntroSeen is unset in this test, so starting MainActivity launches the intro.
        Intent intro = next(startMain());
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The click on the second child of the intro's root layout must store 1 under
        // LastIntroSeen.
        assertEquals(1, prefs.getInt("LastIntroSeen", 0));
    }

    /**
     * The de qualifier runs under a German locale, where MainActivity first starts the language
     * picker for a result instead of the intro.
     */
    @Test
    @Config(qualifiers = "de")
    public void germanStartOpensLanguagePickerThenIntro() {
        MainActivity main = startMain();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(IntroActivitySelectLanguage.class.getName(), pick.getComponent().getClassName());
        Menu menu = main.optionsMenu;
        // Each call to onPrepareOptionsMenu applies the current language preference to the titles:
        // Sortieren at first, Sort once English is forced, and Sortieren again after the flag is
        // cleared.
        main.onPrepareOptionsMenu(menu);
        assertEquals("Sortieren", menu.findItem(R.id.action_sort).getTitle().toString());
        IntroActivitySelectLanguage picker = Robolectric.buildActivity(IntroActivitySelectLanguage.class, pick).setup().get();
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The first child of the picker's layout is the choice that forces English.
        assertTrue(prefs.getBoolean("language_force_english", false));
        main.onPrepareOptionsMenu(menu);
        assertEquals("Sort", menu.findItem(R.id.action_sort).getTitle().toString());
        prefs.edit().putBoolean("language_force_english", false).commit();
        main.onPrepareOptionsMenu(menu);
        assertEquals("Sortieren", menu.findItem(R.id.action_sort).getTitle().toString());
        // Feeding the picker's result back to MainActivity makes it go on to start the intro.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        assertEquals(IntroActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void nightModeCyclesOnOnAutoOff() {
        prefs.edit().putInt("LastIntroSeen", 1).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Each tap moves to the next mode: stored 1 with MODE_NIGHT_YES, then 2 with
        // follow-system, then 0 with MODE_NIGHT_NO.
        int[] stored = {1, 2, 0};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO};
        for (int i = 0; i < 3; i++) {
            // Idle before each tap so that work posted by the previous mode change finishes before
            // the menu is used again.
            shadowOf(Looper.getMainLooper()).idle();
            tap(controller.get(), R.id.action_night_mode);
            assertEquals(stored[i], prefs.getInt("night_mode", -1));
            assertEquals(modes[i], AppCompatDelegate.getDefaultNightMode());
        }
        // After the third tap, the latest toast is the night-mode-off message.
        assertEquals(context.getString(R.string.misc_night_mode_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muteIsProOnly() {
        prefs.edit().putInt("LastIntroSeen", 1).commit();
        MainActivity main = startMain();
        tap(main, R.id.action_mute);
        // Without the pro package, the tap opens UpgradeActivity and the mute key is never
        // written.
        assertEquals(UpgradeActivity.class.getName(), next(main).getComponent().getClassName());
        assertFalse(prefs.contains("pref_mute_mode_enable"));

        // The app and an installed package with the pro package name share one signature, which
        // makes the same tap count as pro below.
        Signature[] signatures = {new Signature("0102")};
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = signatures;
        PackageInfo pro = new PackageInfo();
        pro.packageName = "com.dorrarex.windsockpro";
        pro.signatures = signatures;
        shadowOf(context.getPackageManager()).installPackage(pro);
        tap(main, R.id.action_mute);
        assertTrue(prefs.getBoolean("pref_mute_mode_enable", false));
        // Muting shows the mute banner in both fragments, and the next tap clears the preference
        // and hides the banner again.
        assertEquals(View.VISIBLE, MetarFragment.rootView.findViewById(R.id.layoutMuteMode).getVisibility());
        assertEquals(View.VISIBLE, app.weather.AirportsFragment.rootView.findViewById(R.id.layoutMuteMode).getVisibility());
        tap(main, R.id.action_mute);
        assertFalse(prefs.getBoolean("pref_mute_mode_enable", true));
        assertEquals(View.GONE, MetarFragment.rootView.findViewById(R.id.layoutMuteMode).getVisibility());
    }

    @Test
    public void syncFrequencyChangeReschedulesPeriodicJob() throws Exception {
        // Scheduling the periodic refresh first gives the setting change a job to replace.
        MainActivity.startAlarm(context);
        SettingsActivity settings = start(SettingsActivity.class, SettingsActivity.DataSyncPreferenceFragment.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        ListPreference frequency = (ListPreference) fragment.findPreference("sync_frequency");
        assertEquals("15 minutes", frequency.getSummary());
        // Clicking item 0 of the preference screen opens the frequency list dialog.
        fragment.getPreferenceScreen().onItemClick(null, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The list entry at index 3 is the 3-hour choice, as the summary check below confirms.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 hours", frequency.getSummary());
        // The unique work name must still hold exactly one job, so the change replaces the job
        // rather than adding another.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("weather_refresh_job").get();
        assertEquals(1, work.size());
        String id = work.get(0).getId().toString();
        // The WorkManager database is queried on a separate thread instead of the main thread; 3
        // hours is 10,800,000 ms.
        long interval = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(id).intervalDuration).get();
        assertEquals(3 * 60 * 60 * 1000L, interval);
    }

    @Test
    public void deniedStoragePermissionOffersAppSettings() {
        SettingsActivity settings = start(SettingsActivity.class, SettingsActivity.NotificationPreferenceFragment.class);
        // Opening the notification settings asks for storage permission with request code 999.
        assertEquals(999, shadowOf(settings).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED, and the denial must lead EasyPermissions to start its
        // app-settings dialog activity.
        settings.onRequestPermissionsResult(999, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1});
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", next(settings).getComponent().getClassName());
    }

    @Test
    public void noticesDialogShowsRawNotices() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The licences button shows a dialog whose custom view holds a WebView loaded with the
        // notices text.
        about.findViewById(R.id.buttonLicenses).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("AndroidX AppCompat"));
    }

    @Test
    public void upgradeWithoutStoreExplainsAndOpensWebPage() {
        // With no store app in the sandbox, the button shows an explanation dialog and opens the
        // store web page through a browser intent, with two dialogs shown in all.
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        upgrade.findViewById(R.id.buttonUpgrade).performClick();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(context.getString(R.string.upgrade_alert_no_play_store),
                ((TextView) dialogs.get(0).findViewById(android.R.id.message)).getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.dorrarex.windsockpro", next(upgrade).getDataString());
        assertEquals(2, dialogs.size());
    }

    @Test
    public void debugBroadcastWithAirportClearsOnlyThatAirport() {
        AirportDatabase db = AirportDatabase.getInstance(context);
        db.saveAirport(new MetarTafReport("KJFK", "JFK", 0, "John F Kennedy Intl",
                "KJFK 121251Z 31012KT 10SM FEW050 04/M07 A3012", "TAF KJFK 121120Z 1212/1318 30012KT P6SM FEW050"), context);
        db.saveAirport(new MetarTafReport("EGLL", "LHR", 1, "London Heathrow",
                "EGLL 121250Z 24015KT 9999 BKN012 09/07 Q1008", "TAF EGLL 121100Z 1212/1318 24015KT 9999 BKN012"), context);
        // The broadcast is sent to WeatherReceiver by class, and the airport extra limits the
        // clearing to KJFK.
        context.sendBroadcast(new Intent("com.dorrarex.windsock.DEBUG").setClass(context, WeatherReceiver.class).putExtra("airport", "KJFK"));
        shadowOf(Looper.getMainLooper()).idle();
        // KJFK's METAR and TAF are both emptied, while EGLL keeps its text unchanged.
        assertEquals("", db.getAirport("KJFK").metarText + db.getAirport("KJFK").tafText);
        assertEquals("EGLL 121250Z 24015KT 9999 BKN012 09/07 Q1008", db.getAirport("EGLL").metarText);
        assertEquals("TAF EGLL 121100Z 1212/1318 24015KT 9999 BKN012", db.getAirport("EGLL").tafText);
    }
}
