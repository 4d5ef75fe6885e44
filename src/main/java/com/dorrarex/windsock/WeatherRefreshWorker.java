/*
 * Background WorkManager job that refreshes weather for the saved airports and raises alerts when
 * their reports change. It reads all airports from AirportDatabase, then makes two blocking HTTP
 * GETs in turn, one for METARs and one for TAFs, whose handlers share one failure counter and one
 * result list. Each fetched report is compared with its stored copy. New non-empty text is written
 * back, and an alert may be queued through NoticesParser depending on preference filters and
 * duplicate suppression. MainActivity is messaged through its static handler for each changed
 * airport and again at the end. The notification is then shown, widgets are redrawn and an
 * analytics event is logged.
 */
package com.dorrarex.windsock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.weather.ReportText;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

import widget.WidgetUtils;

import app.weather.PreferencesProvider;

import crashlytics.CrashReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.weather.AirportDatabase;
import app.weather.WeatherRequest;
import app.weather.NoticesParser;
import app.weather.MetarTafReport;
import app.weather.WeatherResponseHandler;

import license.PermissionHelper;

public class WeatherRefreshWorker extends Worker {

    /**
     * @param context The application {@link Context}
     * @param params Parameters to setup the internal state of this worker
     */
    public WeatherRefreshWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Sends code 9991 to MainActivity's handler only when one is set. A NullPointerException
     * raised here is sent to the crash reporter instead of propagating out of the worker.
     */
    public static void notifyMainActivity() {
        try {
            if (MainActivity.handler != null) {
                Message msg = new Message();
                msg.what = 9991; // weather refresh complete
                MainActivity.handler.sendMessage(msg);
            }
        } catch (NullPointerException e) {
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * Runs on WorkManager's background thread, which lets synchronous HTTP clients block here. It
     * returns failure only when the shared failure counter reaches exactly 2; every other path
     * returns success.
     */
    @Override
    public Result doWork() {
        Context appContext = getApplicationContext();
        AirportDatabase db = AirportDatabase.getInstance(appContext);

        // The worker can run when MainActivity's static contexts are unset, so they are
        // initialised from the application context first.
        if (MainActivity.appContext == null) {
            MainActivity.initContexts(appContext);
        }

        ArrayList<MetarTafReport> existingAirportList = db.getAllAirports();
        // With no saved airports there is nothing to request, but the activity is still told the
        // refresh ended.
        if (existingAirportList.size() < 1) {
            notifyMainActivity();
            return Result.success();
        }

        ArrayList<String> metarRequestList = new ArrayList<>();
        for (MetarTafReport airport : existingAirportList) {
            metarRequestList.add(airport.airportCode);
        }

        ArrayList<MetarTafReport> remoteConditionsList = new ArrayList<>();
        AtomicInteger failureCounter = new AtomicInteger(0); // Used to determine number of times request has failed.

        WeatherRequest weatherFetcher = new WeatherRequest("metars", metarRequestList);
        // SyncHttpClient runs the request on this thread and calls the handler before get returns,
        // so results are already in remoteConditionsList when the TAF request starts.
        AsyncHttpClient wxRequest = new SyncHttpClient();
        wxRequest.setTimeout(weatherFetcher.timeout);
        wxRequest.setEnableRedirects(true);
        wxRequest.setUserAgent("com.dorrarex.windsock v2.7.6");
        // Both handlers receive the same counter and list. They differ only in the last argument:
        // 0 here and 1 for the TAF handler.
        WeatherResponseHandler responseHandlerMETAR = new WeatherResponseHandler(failureCounter, remoteConditionsList, 0);
        // A saved "weather_server_url" preference overrides the request's default URL for both the
        // METAR and the TAF fetch.
        wxRequest.get(PreferencesProvider.getPreferences(appContext).getString("weather_server_url", weatherFetcher.url), weatherFetcher.params(), responseHandlerMETAR);

        // A new client is built for the TAF request with the same timeout, redirect and user-agent
        // setup as the METAR client.
        weatherFetcher = new WeatherRequest("tafs", metarRequestList);
        wxRequest = new SyncHttpClient();
        wxRequest.setTimeout(weatherFetcher.timeout);
        wxRequest.setEnableRedirects(true);
        wxRequest.setUserAgent("com.dorrarex.windsock v2.7.6");
        WeatherResponseHandler responseHandlerTAF = new WeatherResponseHandler(failureCounter, remoteConditionsList, 1);
        wxRequest.get(PreferencesProvider.getPreferences(appContext).getString("weather_server_url", weatherFetcher.url), weatherFetcher.params(), responseHandlerTAF);

        // Only a count of exactly 2 ends the job as failed. With a count of 0 or 1 it goes on with
        // whatever reports were collected.
        if (failureCounter.get() == 2) {
            notifyMainActivity();
            return Result.failure();
        }
        ArrayList<MetarTafReport> fetchedFeeds = new ArrayList<>(remoteConditionsList);
        if (existingAirportList.size() >= 1 && fetchedFeeds.size() >= 1) {

            SharedPreferences prefs = PreferencesProvider.getPreferences(appContext);
            boolean notificationsSuppressDupes = prefs.getBoolean("notifications_suppress_duplicates", true);
            // Pro status decides below whether alerts are filtered by the chosen categories or
            // sent for any change.
            boolean backgroundWorkIsEnabled = PermissionHelper.isPro(appContext);

            String units = ReportText.getUnits(prefs, appContext);
            AirportDatabase localDB = AirportDatabase.getInstance(appContext);

            // When a preference is unset, every value of the notification category array is used
            // as the filter, for METAR and TAF alike.
            Set<String> filterMETARStrings = prefs.getStringSet("notifications_metar", new HashSet<>(Arrays.asList(appContext.getResources().getStringArray(R.array.pref_entry_values_weather_notifications))));
            Set<String> filterTAFStrings = prefs.getStringSet("notifications_taf", new HashSet<>(Arrays.asList(appContext.getResources().getStringArray(R.array.pref_entry_values_weather_notifications))));

            for (MetarTafReport fetchedAirport : fetchedFeeds) {
                // Matching relies on MetarTafReport's equals. For an airport with no stored match,
                // the new instance created here is what the fetched report is compared against.
                MetarTafReport oldAirport = new MetarTafReport();

                if (existingAirportList.contains(fetchedAirport)) {
                    int currentIndex = existingAirportList.indexOf(fetchedAirport);
                    oldAirport = existingAirportList.get(currentIndex);
                }

                boolean isMETARReport = false;
                boolean isTAFReport = false;

                // Conditions are recomputed on the fetched report before any comparison, so the
                // later conditions check uses fresh values.
                fetchedAirport.conditions = NoticesParser.computeFlags(fetchedAirport, appContext);

                // A feed counts as changed only if its text differs from the stored text and is
                // not empty. An empty fetched text therefore never overwrites stored text.
                if ((!(fetchedAirport.metarText).equals(oldAirport.metarText) && !(fetchedAirport.metarText.equals("")))) isMETARReport = true;
                if ((!(fetchedAirport.tafText).equals(oldAirport.tafText) && !(fetchedAirport.tafText.equals("")))) isTAFReport = true;

                boolean hasStatusChanged = isMETARReport || isTAFReport;

                if (isMETARReport) {
                    localDB.updateMetar(fetchedAirport);
                }

                if (isTAFReport) {
                    localDB.updateTaf(fetchedAirport);
                }

                ArrayList<String> currentKeys = new ArrayList<>();
                // Keys are built to match the filter values: the status code with "< Cat I"
                // rewritten as "LessThanCatI", plus each slash-separated precipitation token. For
                // example, status "IFR" with precipitation "RA/BR" gives the keys IFR, RA and BR.
                currentKeys.add(fetchedAirport.getCurrentStatusCode(units).replace("< Cat I", "LessThanCatI"));
                currentKeys.addAll(Arrays.asList(fetchedAirport.getCurrentPrecip().split("/")));

                ArrayList<String> topicKeys = new ArrayList<>();
                topicKeys.add(fetchedAirport.getForecastStatusCode(units).replace("< Cat I", "LessThanCatI"));
                topicKeys.addAll(Arrays.asList(fetchedAirport.getForecastPrecip().split("/")));

                if (hasStatusChanged) {
                    // True when computeFlags gives different results for the new and old report.
                    // This result is only consulted when duplicate suppression is on.
                    boolean isVisibilityRestrictedByLevel = NoticesParser.computeFlags(fetchedAirport, appContext) != NoticesParser.computeFlags(oldAirport, appContext);

                    NoticesParser.computeFlags(oldAirport, appContext);
                    NoticesParser.computeFlags(fetchedAirport, appContext);

                    // For pro users, each feed flag is reset and then set again only when one of
                    // its keys is in that feed's filter set: current keys for METAR, forecast keys
                    // for TAF. Other users get both flags on unconditionally.
                    if (backgroundWorkIsEnabled) {
                        // Only notify for the categories selected in the preferences.
                        isMETARReport = false;
                        isTAFReport = false;
                        for (String key : currentKeys) {
                            if (filterMETARStrings.contains(key)) {
                                isMETARReport = true;
                            }
                        }
                        for (String key : topicKeys) {
                            if (filterTAFStrings.contains(key)) {
                                isTAFReport = true;
                            }
                        }
                    } else {
                        isMETARReport = true;
                        isTAFReport = true;
                    }

                    // With suppression on, an alert needs three things: different flags, at least
                    // one enabled feed, and either changed conditions or a stored dismissal time
                    // of 1 or less. With suppression off, any enabled feed triggers an alert.
                    if (notificationsSuppressDupes) {
                        // make sure a change has happened and it hasn't notified current status.
                        if (isVisibilityRestrictedByLevel
                                && (isMETARReport || isTAFReport) // make sure at least either METAR or TAF is enabled.
                                && (oldAirport.conditions != fetchedAirport.conditions || oldAirport.dismissedMillis <= 1)) {
                            NoticesParser.addAlert(fetchedAirport, appContext);
                        }
                    } else {
                        if (isMETARReport || isTAFReport) {
                            NoticesParser.addAlert(fetchedAirport, appContext);
                        }
                    }

                    // Code 9990 carries the report itself as obj. It is sent only for airports
                    // whose METAR or TAF text changed.
                    try {
                        if (MainActivity.handler != null) {
                            Message msg = new Message();
                            msg.what = 9990; // single airport refreshed
                            msg.obj = fetchedAirport;
                            MainActivity.handler.sendMessage(msg);
                        }
                    } catch (NullPointerException e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }
            }
        }
        // These final steps run on every success path past the failure check, whether or not any
        // airport changed.
        notifyMainActivity();
        NoticesParser.showNotification(appContext, false);
        WidgetUtils.updateWidgets(appContext);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        Bundle params = new Bundle();
        params.putString("content_type", "Job Refresh");
        mFirebaseAnalytics.logEvent("WEATHER_REFRESH", params);

        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
