/*
 * Runs the app's main screen, which shows a METAR list and a TAF list as two tabs in a ViewPager.
 * Its static helpers schedule, cancel or run the weather refresh worker through WorkManager,
 * remove list entries and apply the saved sort order. Other code can call these helpers with no
 * activity instance, so they rely on the static appContext, which onCreate, initContexts or
 * cancelAlarm set. onCreate sets night mode, builds the tabs, may start the intro flow and builds
 * an app indexing API client. onStart connects that client and onStop disconnects it, while
 * onResume registers a broadcast receiver and onPause unregisters it.
 */
package com.dorrarex.windsock;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ClientCallbacks;
import com.google.android.gms.common.api.internal.GoogleApiClientImpl;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignIn;
import com.google.android.gms.signin.SignInClientBuilder;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.dorrarex.windsock.intro.IntroActivity;
import com.dorrarex.windsock.intro.IntroActivitySelectLanguage;

import dialogs.ActivityDialogListener;

import app.events.ActivityClickListener;
import app.events.MessageHandler;

import app.weather.AirportsFragment;
import app.weather.NoticesParser;
import app.weather.LocaleContextWrapper;
import app.weather.MetarTafReport;
import weather.StartupCheck;
import app.weather.TabPagerAdapter;

import license.PermissionHelper;
import app.weather.PreferencesProvider;
import text.LocalizedStrings;
import widget.WidgetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreateOptionsMenu; setNightModeIcon, onPrepareOptionsMenu and the mute handler read
     * this field rather than a menu argument.
     */
    public Menu optionsMenu;
    public FloatingActionButton fab;
    /**
     * Shared by every static helper for preferences and WorkManager; onCreate sets it,
     * initContexts fills it only while null, and cancelAlarm overwrites it with its first
     * argument.
     */
    public static Context appContext;
    public static MessageHandler handler;
    /**
     * Replaced with a new instance on each onResume and unregistered in onPause, so it refers to
     * the receiver of the most recent resume.
     */
    public static WeatherReceiver weatherReceiver;
    public ViewPager viewPager;
    /**
     * Built at the end of onCreate and used in onStart and onStop, so onCreate must have completed
     * without throwing before those run.
     */
    public GoogleApiClientImpl apiClient;
    /**
     * Assigned from the layout in onCreate; being static, it holds the view of the most recently
     * created instance.
     */
    public static AdView adView;

    /** Kill all scheduled job instances, including looping ones */
    public static void cancelAlarm(Context... contexts) {
        // Only the first context is used, and it is stored as given rather than as its application
        // context; with no arguments the stored appContext is used.
        if(contexts.length > 0)
            appContext = contexts[0];

        // Any NullPointerException in this block is caught and sent to the crash reporter rather
        // than rethrown.
        try {
            WorkManager jobDispatcher = WorkManager.getInstance(appContext);
            // The job name must match the unique work name used in startAlarm, or the scheduled
            // periodic refresh will not be cancelled.
            jobDispatcher.cancelUniqueWork("weather_refresh_job");
        } catch (NullPointerException e) {
            crashlytics.CrashReporter.getInstance().recordException(e);
        }
    }

    /** Refresh weather periodically starting now */
    public static void startAlarm(Context... context) {
        // A context argument only fills fields that are still null, through initContexts, so an
        // existing appContext is kept.
        try {
            if (context.length > 0)
                initContexts(context[0]);

            // The frequency is stored as a string preference and parsed here, with "15" as the
            // default.
            long freqMinutes = Long.parseLong(PreferencesProvider.getPreferences(appContext).getString("sync_frequency", "15"));

            // WorkManager's minimum periodic interval is 15 minutes, so a smaller value acts as
            // "off": for example, "5" cancels any queued job and returns without scheduling.
            if (freqMinutes < 15) {
                cancelAlarm();
                return;
            }

            PeriodicWorkRequest.Builder builder =
                    new PeriodicWorkRequest.Builder(WeatherRefreshWorker.class, freqMinutes, TimeUnit.MINUTES);

            // The periodic job runs only while a network connection is available.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED).build();

            builder.setConstraints(constraints);
            // The unique work name below is the name cancelAlarm uses to cancel the job, so both
            // strings must stay identical.
            builder.addTag("weather_refresh_job");
            PeriodicWorkRequest build = builder.build();

            // With KEEP, an existing job of this name stays and the new request is dropped. For
            // example, changing 30 to 60 minutes leaves the 30-minute job running unless
            // cancelAlarm ran first.
            WorkManager.getInstance(appContext).enqueueUniquePeriodicWork("weather_refresh_job", ExistingPeriodicWorkPolicy.KEEP, build);
        } catch (NullPointerException e) {
            crashlytics.CrashReporter reporter = crashlytics.CrashReporter.getInstance();
            // Records how many contexts were passed, which helps tell whether appContext could
            // have been null when the exception was reported.
            reporter.log("Contexts passed to alarmStart(): " + context.length);
            reporter.recordException(e);
        }
    }

    /** Null-safe way to check if mute mode is enabled */
    public static boolean isMuteModeEnabled(Context context) {

        // Non-pro users always get false, whatever the stored preference holds.
        if (!PermissionHelper.isPro(context))
            return false;

        return PreferencesProvider.getPreferences(context)
                .getBoolean("pref_mute_mode_enable", false);
    }

    /** Runs job to refresh weather */
    public static void refreshWeather() {

        // Each fragment's spinner is null until its view exists, hence the checks; this method
        // turns spinners on but never off.
        if (MetarFragment.swipeRefresh != null)
            MetarFragment.swipeRefresh.setRefreshing(true);

        if (AirportsFragment.refreshLayout != null)
            AirportsFragment.refreshLayout.setRefreshing(true);

        OneTimeWorkRequest.Builder builder =
                new OneTimeWorkRequest.Builder(WeatherRefreshWorker.class);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        builder.setConstraints(constraints);
        OneTimeWorkRequest build = builder.build();

        // Enqueues a one-off run of the same worker the periodic job uses, with the same
        // connectivity constraint; it reads appContext, so that must be set first.
        WorkManager.getInstance(appContext).enqueue(build);
    }

    /** Filters a TAF/METAR lists to ensure an item does not exist, then removes it */
    public static void removeWeatherItem(MetarTafReport airport) {
        try {
            // METAR
            if(MetarFragment.adapter != null)
                for(int i = 0; i < MetarFragment.adapter.getCount(); i++) {
                    // The cast relies on both adapters holding MetarTafReport items.
                    MetarTafReport item = (MetarTafReport) MetarFragment.adapter.getItem(i);
                    // Items are matched on id alone, and only the first match in each
                    // list is removed.
                    if (item.id == airport.id) {
                        // Breaking right after remove also stops the index loop from continuing
                        // over a list that has just shrunk.
                        MetarFragment.adapter.remove(item);
                        break;
                    }
                }

            // TAF
            if(AirportsFragment.adapter != null)
                for(int i = 0; i < AirportsFragment.adapter.getCount(); i++){
                    //noinspection ConstantConditions
                    MetarTafReport item = (MetarTafReport) AirportsFragment.adapter.getItem(i);
                    if(item.id == airport.id){
                        AirportsFragment.adapter.remove(item);
                        break;
                    }
                }

        } catch (NullPointerException ignored) {
            // A NullPointerException, for example from a null airport, is printed and swallowed;
            // the METAR removal may already have happened by then.
            ignored.printStackTrace();
        }
    }

    /** Ensures class references to Context are not null */
    public static void initContexts(Context context) {
        // Each field is filled only while null, so the first context supplied wins. The fragments
        // keep the context as passed, while appContext stores its application context.
        if (MetarFragment.appContext == null)
            MetarFragment.appContext = context;

        if (AirportsFragment.appContext == null)
            AirportsFragment.appContext = context;

        if (appContext == null)
            appContext = context.getApplicationContext();
    }

    /** Sort list by last selected preference */
    public static void applySortOption(){
        // Both adapters must exist; if either is missing, neither list is sorted.
        if(MetarFragment.adapter == null || AirportsFragment.adapter == null)
            return;

        // The default 3 selects sortByOrder. The sort dialog lists four choices in this same order
        // and preselects this preference, so dialog index i matches case i. For example, a stored
        // 1 sorts both lists with sortByName, and values outside 0–3 leave both lists unchanged.
        int sort = PreferencesProvider.getPreferences(appContext)
                .getInt("sort_option", 3);

        switch (sort) {
            case 0:
                MetarFragment.adapter.sortByCode();
                AirportsFragment.adapter.sortByCode();
                break;

            case 1:
                MetarFragment.adapter.sortByName();
                AirportsFragment.adapter.sortByName();
                break;

            case 2:
                MetarFragment.adapter.sortByRank();
                AirportsFragment.adapter.sortByRank();
                break;

            case 3:
                MetarFragment.adapter.sortByOrder();
                AirportsFragment.adapter.sortByOrder();
                break;
        }
    }

    /** Localization */
    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping here makes resource lookups go through the locale-wrapped context before
        // onCreate inflates any view.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase));
    }

    /**
     * Called from onCreateOptionsMenu and from the night-mode menu action, both of which run after
     * optionsMenu has been assigned.
     */
    public final void setNightModeIcon(int iconRes){
        MenuItem mode = optionsMenu.findItem(R.id.action_night_mode);
        if(optionsMenu != null)
            mode.setIcon(iconRes);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent i) {
        // The options menu is invalidated so that onPrepareOptionsMenu runs again and reloads its
        // titles through LocalizedStrings, for example after a language choice.
        super.onActivityResult(requestCode, resultCode, i);

        // Rebuild options menu
        invalidateOptionsMenu();

        // Launch intro after language picker finishes
        if(requestCode == 1001){
            // Request code 1001 is the one onCreate uses for the language picker; resultCode is
            // not checked, so the intro starts even if the picker was cancelled.
            startActivity(new Intent(this, IntroActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        final GoogleApiAvailability availability;
        final SignInClientBuilder signInClientBuilder;
        final Set<Scope> requiredScopes;
        final Set<Scope> impliedScopes;

        super.onCreate(savedInstanceState);

        // The night mode must be set before setContentView so the layout inflates with the chosen
        // theme. Values 0, 1 and 2 mean off, on and follow-system; any other value leaves the
        // default untouched.
        switch (App.getInstance().nightMode) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar is non-null here because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);

        // fragments and titles are parallel lists, so index 0 is the METAR tab and index 1 is the
        // TAF tab, and the tab labels follow the same order.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.fragments.add(new MetarFragment());
        tabPagerAdapter.titles.add("METAR");
        tabPagerAdapter.fragments.add(new AirportsFragment());
        tabPagerAdapter.titles.add("TAF");
        viewPager.setAdapter(tabPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

        adView = findViewById(R.id.adView);

        // run() is called directly, so the check executes synchronously on the main thread before
        // the remaining setup.
        new StartupCheck(this).run();

        // The runtime notification permission exists only on API 33 and above, so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }

        // Set before NoticesParser and MessageHandler are created, and before the preference reads
        // below that use appContext.
        MainActivity.appContext = getApplicationContext();
        // The notification channel is created before anything in the app can post to it.
        NoticesParser.createChannel(this);
        // Bound to the main looper, so messages sent to this handler run on the UI thread.
        handler = new MessageHandler(this, Looper.getMainLooper());

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new ActivityClickListener(this, 4));

        // Show intro if we have never seen it before
        if (PreferencesProvider.getPreferences(appContext).getInt("LastIntroSeen", 0) < 1) {

            // Allow toggle to force English
            if (!PreferencesProvider.getPreferences(this)
                    .getBoolean("language_force_english", false)) {

                // Only the first locale of the current configuration decides the branch below.
                String language = getResources().getConfiguration().getLocales().get(0).getLanguage();

                // The five listed languages open the language picker with request code 1001, and
                // onActivityResult then launches the intro. For example, "de" goes to the picker
                // and then the intro, while "pt" goes straight to the intro.
                switch (language) {
                    case "es", "fr", "it", "de", "ru" -> {
                        Intent langSelect = new Intent(this, IntroActivitySelectLanguage.class);
                        startActivityForResult(langSelect, 1001);
                    }
                    default -> // English, unknown or unsupported
                            startActivity(new Intent(this, IntroActivity.class));
                }
            }
            else
                startActivity(new Intent(this, IntroActivity.class));
        }

        // Create the Google API Client
        Looper mainLooper = getMainLooper();
        // The package and class names are passed into the ClientSettings built below.
        String packageName = getPackageName();
        String className = getClass().getName();

        // optionalApis is passed to ClientSettings while still empty.
        ArrayMap optionalApis = new ArrayMap<>();
        ArrayMap apis = new ArrayMap<>();
        // AppIndex.API is the only API put into apis, so the loop below builds exactly one client.
        Api api = AppIndex.API;

        ArrayList connectedListeners = new ArrayList<>();
        ArrayList unresolvedConnectedListeners = new ArrayList<>();

        availability = GoogleApiAvailability.getInstance();
        signInClientBuilder = SignIn.CLIENT_BUILDER;

        requiredScopes = new HashSet<>();
        impliedScopes = new HashSet<>();


        Objects.requireNonNull(api, "Api must not be null");
        // A null value means the API is added with no options.
        apis.put(api, null);
        Api.BaseClientBuilder value = api.clientBuilder;
        Objects.requireNonNull(value, "Base client builder must not be null");
        List<Scope> implied = value.getImpliedScopes(null);
        impliedScopes.addAll(implied);
        requiredScopes.addAll(implied);

        // apis already holds one entry at this point, so this state check passes.
        NoticesParser.checkState("must call addApi() to add at least one API", !apis.isEmpty());

        SignInOptions signInOptions = SignInOptions.DEFAULT;
        // The sign-in options come from an apis entry only when SignIn.API is present; otherwise
        // SignInOptions.DEFAULT stays.
        if (apis.containsKey(SignIn.API)) {
            signInOptions = (SignInOptions) apis.getOrDefault(SignIn.API, null);
        }
        ClientSettings settings = new ClientSettings(
                null, requiredScopes, optionalApis, packageName, className, signInOptions);

        Map map = settings.optionalApiSettings;
        ArrayMap optionalFlags = new ArrayMap<>();
        ArrayMap clients = new ArrayMap<>();
        ArrayList callbacksList = new ArrayList<>();
        boolean hasSignInApi = false;
        Api first = null;

        // For each API this records whether it is optional, creates one ClientCallbacks object and
        // builds the client keyed by its clientKey.
        for (Api api2 : (Iterable<Api>) apis.keySet()) {
            Object options = apis.getOrDefault(api2, null);
            boolean optional = map.get(api2) != null;
            optionalFlags.put(api2, optional);
            ClientCallbacks callbacks = new ClientCallbacks(api2, optional);
            callbacksList.add(callbacks);

            Api.AbstractClientBuilder clientBuilder;
            Objects.requireNonNull(clientBuilder = api2.clientBuilder);
            // The same callbacks object is passed twice, so it serves as both the connection and
            // the failure listener.
            Api.Client client = clientBuilder.buildClient(this, mainLooper, settings, options, callbacks, callbacks);
            clients.put(api2.clientKey, client);
            // For a priority-1 builder, hasSignInApi records whether options were supplied; with
            // the null options used here it becomes false.
            if (clientBuilder.getPriority() == 1) {
                hasSignInApi = (options != null);
            }
            // At most one client may provide sign-in; a second one throws an exception naming both
            // APIs.
            if (client.providesSignIn()) {
                if (first != null) {
                    String name = api2.name;
                    String name2 = first.name;
                    // The extra 21 is the length of " cannot be used with ", so the capacity fits
                    // both names plus that text exactly; it is only a size hint.
                    StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 21 + String.valueOf(name2).length());
                    sb.append(name);
                    sb.append(" cannot be used with ");
                    sb.append(name2);
                    throw new IllegalStateException(sb.toString());
                }
                first = api2;
            }
        }

        if (first != null) {
            if (hasSignInApi) {
                String name = first.name;
                // The 82 covers the two fixed strings appended around the name: 11 characters for
                // "With using " plus 71 for the rest.
                StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 82);
                sb.append("With using ");
                sb.append(name);
                sb.append(", GamesOptions can only be specified within GoogleSignInOptions.Builder");
                throw new IllegalStateException(sb.toString());
            }
            // When a client provides sign-in, scopes must not have been set on top of the implied
            // ones, or this throws.
            if (!requiredScopes.equals(impliedScopes)) {
                throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.", first.name));
            }
        }

        int signInMode = GoogleApiClientImpl.selectSignInMode(clients.values(), true);

        // Each client gets its own new ReentrantLock.
        GoogleApiClientImpl client2 = new GoogleApiClientImpl(this, new ReentrantLock(), mainLooper, settings, availability, signInClientBuilder, optionalFlags, connectedListeners, unresolvedConnectedListeners, clients, -1, signInMode, callbacksList);

        // Track the client in the shared set of all clients
        Set set = GoogleApiClient.allClients;
        // allClients is static and shared, so the add is made while holding the set's own lock.
        synchronized (set) {
            set.add(client2);
        }

        // Assigned only after every check above has passed, so a throw leaves apiClient unset.
        apiClient = client2;

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Stored so that setNightModeIcon, onPrepareOptionsMenu and the mute action can reach the
        // menu items later.
        optionsMenu = menu;

        // The muted icon is set only when mute mode is on, which isMuteModeEnabled reports only
        // for pro users.
        if (isMuteModeEnabled(this)) {
            MenuItem mute = optionsMenu.findItem(R.id.action_mute);
            if (optionsMenu != null)
                mute.setIcon(R.drawable.bell_off);
        }

        // The icon shows the current mode, using the same three values and order as the switch in
        // onCreate.
        switch (App.getInstance().nightMode) {
            case 0:
                setNightModeIcon(R.drawable.weather_sunny);
                break;
            case 1:
                setNightModeIcon(R.drawable.weather_night);
                break;

            case 2:
                setNightModeIcon(R.drawable.brightness_auto);
                break;
        }

        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes onPostResume read FROM_NOTIFICATION from the newest intent rather than
        // from the one that created the activity.
        setIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        Intent intent = new Intent();

        switch (id) {
            case R.id.action_refresh: {

                // The spinners start before the connectivity check so the user sees a response at
                // once; the offline branch turns them back off.
                MetarFragment.swipeRefresh.setRefreshing(true);
                AirportsFragment.refreshLayout.setRefreshing(true);

                ConnectivityManager cm = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null network info, meaning no active network, is treated as disconnected.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());

                // When offline, a message is shown, the spinners are stopped and no refresh is
                // queued.
                if (!isConnected) {
                    Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.toast_connection_required), Snackbar.LENGTH_SHORT).show();
                    MetarFragment.swipeRefresh.setRefreshing(false);
                    AirportsFragment.refreshLayout.setRefreshing(false);
                    return true;
                }

                refreshWeather();

                return true;
            }

            case R.id.action_about: {
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                return true;
            }

            case R.id.action_upgrade: {
                intent.setClass(this, UpgradeActivity.class);
                startActivity(intent);
                return true;
            }

            case R.id.action_settings: {
                intent.setClass(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            }

            // Sorting dialog popup
            case R.id.action_sort: {
                // The stored choice preselects the matching dialog item.
                Integer oldChoice = PreferencesProvider.getPreferences(getApplicationContext())
                        .getInt("sort_option", 3);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.sort_dialog_title));
                String[] items = new String[]{
                        getString(R.string.sort_dialog_airport_code),
                        getString(R.string.sort_dialog_airport_iata),
                        getString(R.string.sort_dialog_weather_age),
                        getString(R.string.sort_dialog_date_added)
                };

                // Passing a null item listener means tapping an item only moves the selection; the
                // choice is acted on only through the OK button's listener.
                alertDialogBuilder.setSingleChoiceItems(items, oldChoice, null);

                alertDialogBuilder.setCancelable(true);

                alertDialogBuilder.setPositiveButton("OK", new ActivityDialogListener(this, 4));
                alertDialogBuilder.create().show();

                return true;
            }

            case R.id.action_mute: {

                // Non-pro users get a toast and the upgrade screen, and the mute preference is
                // left unchanged.
                if (!PermissionHelper.isPro(this)) {
                    Toast.makeText(this, R.string.misc_mute_mode_upgrade_toast, Toast.LENGTH_LONG).show();

                    Intent upgradeIntent = new Intent();
                    upgradeIntent.setClass(this, UpgradeActivity.class);
                    startActivity(upgradeIntent);

                    return true;
                }

                SharedPreferences preferences = PreferencesProvider.getPreferences(this);
                // This holds the old value. For example, if it is true, mute is being switched
                // off: false is written, the icon becomes bell_ring and both mute bars are hidden.
                boolean isTurningMuteOn = preferences.getBoolean("pref_mute_mode_enable", false);

                try {
                    // Toggle pref for mute toggle
                    preferences.edit().putBoolean("pref_mute_mode_enable", !isTurningMuteOn).apply();

                    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                    // rootView is static and null until the fragment's view exists. The resulting
                    // NullPointerException is caught below after the preference has already
                    // flipped, and the report records which views existed.
                    LinearLayout layoutMetar = MetarFragment.rootView.findViewById(R.id.layoutMuteMode);
                    LinearLayout layoutTaf = AirportsFragment.rootView.findViewById(R.id.layoutMuteMode);

                    // Update visibility of Mute Mode bars on METAR and TAF list
                    if (isTurningMuteOn) {

                        MenuItem mute = optionsMenu.findItem(R.id.action_mute);
                        if (optionsMenu != null)
                            mute.setIcon(R.drawable.bell_ring);

                        layoutMetar.setVisibility(View.GONE);
                        layoutTaf.setVisibility(View.GONE);

                    } else {

                        MenuItem mute = optionsMenu.findItem(R.id.action_mute);
                        if (optionsMenu != null)
                            mute.setIcon(R.drawable.bell_off);

                        layoutMetar.setVisibility(View.VISIBLE);
                        layoutTaf.setVisibility(View.VISIBLE);

                    }

                } catch (NullPointerException e) {
                    crashlytics.CrashReporter reporter = crashlytics.CrashReporter.getInstance();
                    reporter.setCustomKey("metarFragmentViewAvailable", Boolean.toString(MetarFragment.rootView != null));
                    reporter.setCustomKey("tafFragmentViewAvailable", Boolean.toString(AirportsFragment.rootView != null));
                    reporter.recordException(e);
                }


                return true;
            }

            case R.id.action_night_mode:

                // The mode cycles 0 → 1 → 2 → 0. recreate() then runs onCreate again, which reads
                // the mode back from App and applies it.
                switch (App.getInstance().nightMode) {
                    case 0:
                        App.getInstance().setNightMode(1);
                        setNightModeIcon(R.drawable.weather_night);
                        break;

                    case 1:
                        App.getInstance().setNightMode(2);
                        setNightModeIcon(R.drawable.brightness_auto);
                        break;

                    case 2:
                        App.getInstance().setNightMode(0);
                        setNightModeIcon(R.drawable.weather_sunny);
                        break;
                }

                recreate();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            // One call removes the receiver from all six filters registered in onResume. The
            // IllegalArgumentException thrown when it isn't registered is ignored.
            unregisterReceiver(weatherReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // An intent whose FROM_NOTIFICATION extra is true skips the automatic refresh.
        Boolean wasOpenedFromWidget = getIntent().getBooleanExtra("FROM_NOTIFICATION", false);

        // With refresh_on_open enabled, a refresh runs on every post-resume, including on return
        // from the settings or about screens.
        Boolean isRefreshOnOpen = PreferencesProvider.getPreferences(appContext)
                .getBoolean("refresh_on_open", false);

        if (isRefreshOnOpen && !wasOpenedFromWidget)
            refreshWeather();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Titles are reloaded through LocalizedStrings each time the menu is prepared, so they
        // follow the current language.
        MenuItem nightMode = optionsMenu.findItem(R.id.action_night_mode);
        MenuItem mute = optionsMenu.findItem(R.id.action_mute);
        MenuItem sort = optionsMenu.findItem(R.id.action_sort);
        MenuItem refresh = optionsMenu.findItem(R.id.action_refresh);
        MenuItem settings = optionsMenu.findItem(R.id.action_settings);
        MenuItem upgrade = optionsMenu.findItem(R.id.action_upgrade);
        MenuItem about = optionsMenu.findItem(R.id.action_about);

        nightMode.setTitle(LocalizedStrings.get(this, R.string.action_night_mode));
        mute.setTitle(LocalizedStrings.get(this, R.string.action_mute));
        sort.setTitle(LocalizedStrings.get(this, R.string.action_sort));
        refresh.setTitle(LocalizedStrings.get(this, R.string.action_refresh));
        settings.setTitle(LocalizedStrings.get(this, R.string.action_settings));
        upgrade.setTitle(LocalizedStrings.get(this, R.string.action_upgrade));
        about.setTitle(LocalizedStrings.get(this, R.string.action_about));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Register broadcasts
        weatherReceiver = new WeatherReceiver();
        // The same receiver object is registered under six separate filters. RECEIVER_NOT_EXPORTED
        // stops broadcasts from other apps from reaching it.
        registerReceiver(weatherReceiver, new IntentFilter("com.dorrarex.windsock.DEBUG"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(weatherReceiver, new IntentFilter("com.dorrarex.windsock.RUN_SCHEDULED_JOB"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(weatherReceiver, new IntentFilter("com.dorrarex.windsock.REFRESH_WEATHER"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(weatherReceiver, new IntentFilter("com.dorrarex.windsock.REFRESH_WEATHER_WITH_TOAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(weatherReceiver, new IntentFilter("com.dorrarex.windsock.REFRESH_WIDGETS"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(weatherReceiver, new IntentFilter("com.dorrarex.windsock.NOTIFICATION_CANCEL"), Context.RECEIVER_NOT_EXPORTED);

        // Widgets are refreshed on every resume, not only after a weather refresh.
        WidgetUtils.updateWidgets(this);
    }


    @Override
    public final void onStart() {
        super.onStart();
        // The client connects before the indexing start call uses it.
        apiClient.connect();

        AppIndex.AppIndexApi.start(
                apiClient, Action.newAction(
                        Uri.parse("http://host/path"),
                        Uri.parse("android-app://com.dorrarex.windsock/http/host/path")));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The indexing session ends before the client disconnects, the reverse of the order in
        // onStart.
        AppIndex.AppIndexApi.end(
                apiClient, Action.newAction(
                        Uri.parse("http://host/path"),
                        Uri.parse("android-app://com.dorrarex.windsock/http/host/path")));
        apiClient.disconnect();
    }


}
