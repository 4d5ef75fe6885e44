package com.dorrarex.windsock;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.weather.AirportDatabase;
import app.weather.AirportsFragment;
import app.weather.MetarTafReport;
import app.weather.NoticesParser;

import widget.WidgetUtils;

import app.weather.PreferencesProvider;

import java.util.ArrayList;

import license.PermissionHelper;

/*
 * Central Broadcast Receiver for listening for Alarms, Toasts and Notifications
 * for this app.
 */
public class WeatherReceiver extends BroadcastReceiver {

    /**
     * The action string picks the branch, and any action not listed here is ignored.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            //if the user has saved some airports, restart the automatically refresh alarm
            final AirportDatabase airportsDatabase = AirportDatabase.getInstance(context);
            ArrayList<MetarTafReport> favoriteAirports =
                    airportsDatabase.getAllAirports();
            // Alarms do not survive a reboot, so the alarm is restarted here, but only when
            // airports are saved.
            if (!favoriteAirports.isEmpty()) {

                //restart automatic METAR refresh alarm and update the homescreen widget's status
                MainActivity.startAlarm(context);
                WidgetUtils.updateWidgets(context);
            }
        } else if (intent.getAction().equals("com.dorrarex.windsock.REFRESH_WEATHER_WITH_TOAST")) {

            final String toastLabel = context.getString(R.string.widget_toast_refresh_text);
            Toast.makeText(context, toastLabel, Toast.LENGTH_SHORT).show();
            // setClass makes this an explicit broadcast to this same receiver, where it re-enters
            // as REFRESH_WEATHER. The toast therefore appears before the refresh has started.
            context.sendBroadcast(new Intent("com.dorrarex.windsock.REFRESH_WEATHER").setClass(context, WeatherReceiver.class));

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Widget Refresh");
            mFirebaseAnalytics.logEvent("WEATHER_REFRESH", bundle);
        } else if (intent.getAction().equals("com.dorrarex.windsock.REFRESH_WEATHER")) {

            //attempt to refresh weather reports

            //TODO: (MAYBE) add parameter pointing at exactly which weather reports should refresh, so as to leave widget refresh task alone
            MainActivity.initContexts(context);
            // initContexts is called first so the refresh has a context when it runs from a
            // broadcast with no activity open.
            MainActivity.refreshWeather();//perform actual refresh

            //reschedule the weather update alarm for the future
            MainActivity.startAlarm();

        } else if (intent.getAction().equals("com.dorrarex.windsock.DEBUG")) {
            //DISCLAIMER: Use this only when performing development testing.

            PermissionHelper.isPro(context);//check Pro status

            //check for extras specifying which database rows to change
            AirportDatabase airportDb = AirportDatabase.getInstance(context);
            // The extras are checked in priority order: "airport", then "intro", and with neither,
            // all weather data is wiped.
            if (intent.hasExtra("airport")) {//only operate on the data for the specified airport
                String airport = intent.getExtras().getString("airport");
                airportDb.updateMetar(new MetarTafReport(airport, "", -1, "", "", ""));//clear the METAR text for this airport
                airportDb.updateTaf(new MetarTafReport(airport, "", -1, "", "", ""));//clear the TAF text for this airport

                //need to change the ListViews for the different fragments if they exist
                if (MetarFragment.adapter != null && AirportsFragment.adapter != null) {

                    //alter the METAR list in the main Fragment
                    int count = MetarFragment.adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        MetarTafReport report = (MetarTafReport) MetarFragment.adapter.getItem(i);

                        // Codes are compared with equals, so the match is exact and
                        // case-sensitive.
                        if (report.airportCode.equals(airport)) {
                            //reset the METAR text for this report
                            report.metarText = "";
                        }
                    }
                    //alter the TAF list in the airports Fragment for the same airport
                    count = AirportsFragment.adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        MetarTafReport report = (MetarTafReport) AirportsFragment.adapter.getItem(i);

                        if (report.airportCode.equals(airport)) {
                            //reset the TAF text for this report
                            report.tafText = "";
                        }
                    }
                    //notify the ListAdapters of data set change so they'll update the UI
                    MetarFragment.adapter.notifyDataSetChanged();
                    AirportsFragment.adapter.notifyDataSetChanged();
                }
                //refresh the homescreen widgets
                context.sendBroadcast(new Intent("com.dorrarex.windsock.REFRESH_WIDGETS").setClass(context, WeatherReceiver.class));
            } else if (intent.hasExtra("intro")) {//tell Windsock the user hasn't seen the introduction yet
                SharedPreferences preferences = PreferencesProvider.getPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putInt("LastIntroSeen", 0);//set last viewed version of intro to "never"
                editor.apply();
            } else {//erase all the weather data from the device
                //set all weather data to ""
                SQLiteDatabase db = airportDb.getWritableDatabase();
                //obtain a ContentValues collection that erases all the weather details
                ContentValues values = new ContentValues();
                values.put("metartext", "");
                values.put("taftext", "");
                values.put("conditions", -1);
                values.put("dismissed", -1);
                // The where clause "?" bound to "1" is true for every row, so every saved airport
                // is cleared.
                db.update("airports", values, "?", new String[]{"1"});

                //need to change the ListViews for the different fragments if they exist
                if (MetarFragment.adapter != null) {
                    int count = MetarFragment.adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        MetarTafReport report = (MetarTafReport) MetarFragment.adapter.getItem(i);
                        //reset the METAR text for this report
                        report.metarText = "";
                    }
                    //notify the ListAdapters of data set change so they'll update the UI
                    MetarFragment.adapter.notifyDataSetChanged();
                }

                // Each adapter is handled on its own here, unlike the single-airport branch above,
                // which needs both.
                if (AirportsFragment.adapter != null) {
                    int count = AirportsFragment.adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        MetarTafReport report = (MetarTafReport) AirportsFragment.adapter.getItem(i);
                        //reset the TAF text for this report
                        report.tafText = "";
                    }
                    //notify the ListAdapters of data set change so they'll update the UI
                    AirportsFragment.adapter.notifyDataSetChanged();
                }
                //refresh the homescreen widgets
                context.sendBroadcast(new Intent("com.dorrarex.windsock.REFRESH_WIDGETS").setClass(context, WeatherReceiver.class));
            }
            //display a "Windsock: DEBUG" toast
            Toast.makeText(context, "Windsock: DEBUG broadcast received.", Toast.LENGTH_LONG).show();
        } else if (intent.getAction().equals("com.dorrarex.windsock.NOTIFICATION_CANCEL")) {
            //load the notices if they haven't been loaded yet
            if (NoticesParser.pendingNotices == null) {
                NoticesParser.loadAlerts(context);//retrieve current NOTAMs
            }
            if (NoticesParser.pendingNotices.size() >= 1) {
                //mark each new notice as dismissed
                long dismissEpoch = System.currentTimeMillis();

                AirportDatabase airportDb = AirportDatabase.getInstance(context);

                for (MetarTafReport badAirport : NoticesParser.pendingNotices) {

                    //TODO - do this at once via SQL
                    badAirport.conditions = NoticesParser.computeFlags(badAirport, context);
                    airportDb.updateDismissed(badAirport);

                }
            }
            NoticesParser.createChannel(context);//write current NOTAMs to file
            // An empty list, rather than null, prevents later cancels from reloading the notices
            // from storage.
            NoticesParser.pendingNotices = new ArrayList<>();//lose the knowledge of new NOTAMs
        } else if (intent.getAction().equals("com.dorrarex.windsock.REFRESH_WIDGETS")) {
            //ask widget manager to update TextViews and LinearLayout colors immediately as weather details may have just changed
            WidgetUtils.updateWidgets(context);
        } else if (intent.getAction().equals("com.dorrarex.windsock.RUN_SCHEDULED_JOB")) {
            //start weather refresh for all the favorite airports
            MainActivity.initContexts(context);
            // This is the same sequence as REFRESH_WEATHER: set up the contexts, refresh, then
            // reschedule the alarm.
            MainActivity.refreshWeather();
            //reschedule the weather update alarm for the future
            MainActivity.startAlarm(context);
        }
    }
}
