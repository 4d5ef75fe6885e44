/*
 * App widget provider that draws one airport's latest METAR. onUpdate reads each widget's airport
 * code through WidgetUtils and calls updateWidget. updateWidget picks the standard or night layout
 * from a per-widget theme preference, makes the text areas open the app, loads the report from
 * AirportDatabase, and fills in code, report text, flight category, category colour and weather
 * icon. onReceive answers update broadcasts by refreshing all instances of this provider, and
 * onDeleted clears their stored per-widget state.
 */
package com.dorrarex.windsock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import app.weather.ReportText;

import widget.WidgetUtils;

import app.weather.PreferencesProvider;

import app.weather.AirportDatabase;
import app.weather.MetarTafReport;

import license.PermissionHelper;

public class WidgetProviderMETAR extends AppWidgetProvider {

    /**
     * Builds a complete RemoteViews on each call and always ends in updateAppWidget: early when
     * there is no METAR text, otherwise after every view is filled.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String itemToLoad) {
        RemoteViews views;
        int flags = WidgetUtils.flags;
        // The theme is stored per widget under "widget_theme" plus the ID, for example
        // "widget_theme42". A value of 0 or a missing key selects the standard layout; any other
        // value selects the night layout.
        int savedTheme = PreferencesProvider.getPreferences(context).getInt("widget_theme" + String.valueOf(appWidgetId), 0);
        int layoutId;

        if (savedTheme == 0) {
            layoutId = R.layout.widget_single_metar;
        } else {
            layoutId = R.layout.widget_single_metar_night;
        }
        views = new RemoteViews(context.getPackageName(), layoutId);
        // Each text area and the top row get the same launch intent, so a tap anywhere on them
        // opens the app.
        views.setOnClickPendingIntent(R.id.textViewWidgetAirportMETAR,      WidgetUtils.getLaunchIntent(context));
        views.setOnClickPendingIntent(R.id.textViewWidgetAirportCode,       WidgetUtils.getLaunchIntent(context));
        views.setOnClickPendingIntent(R.id.textViewWidgetAirportStatus,     WidgetUtils.getLaunchIntent(context));
        views.setOnClickPendingIntent(R.id.textViewWidgetAirportPrecip,     WidgetUtils.getLaunchIntent(context));
        views.setOnClickPendingIntent(R.id.layoutMETARWidgetTopRow,         WidgetUtils.getLaunchIntent(context));

        AirportDatabase localDB = AirportDatabase.getInstance(context);

        boolean backgroundWorkIsEnabled = PermissionHelper.isPro(context);
        MetarTafReport theMetarItem = localDB.getAirport(itemToLoad);
        // An id below 1 is treated as no stored airport for this code. Only the shown code
        // changes; the same report object is used for the rest.
        if(theMetarItem.id < 1) {
            // Since we can't dismiss the widget, handle deleted Locations here.
            theMetarItem.airportCode = "DELETED";
        }
        views.setTextViewText(R.id.textViewWidgetAirportCode, theMetarItem.airportCode);
        // With no METAR text the status label is cleared and the widget is pushed at once, leaving
        // the colour and icons as the layout defines them.
        if (theMetarItem.metarText.isEmpty()){
            views.setTextViewText(R.id.textViewWidgetAirportMETAR, "No observation available.");
            views.setTextViewText(R.id.textViewWidgetAirportStatus, "");
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }
        Resources resources = context.getResources();
        SharedPreferences prefs = PreferencesProvider.getPreferences(context);
        String units = ReportText.getUnits(prefs, context);
        // The "< Cat I" rewrite lets the status form part of a resource name. An empty status
        // becomes "Undefined".
        String statusText = theMetarItem.getCurrentStatusCode(units).replace("< Cat I", "LessThanCatI");
        if (statusText.equals("")) {
            statusText = "Undefined";
        }
        // The colour is found by name. For example, status MVFR and units string U give
        // colorCategoryBackgroundMVFRU, and getIdentifier returns 0 when no such colour exists.
        String colorTest = "colorCategoryBackground" + statusText + units;
        int columnColor = resources.getIdentifier(colorTest, "color", context.getPackageName());
        views.setInt(R.id.layoutMETARWidgetTopRow, "setBackgroundResource", columnColor);

        // Pro users see the METAR as highlighted HTML markup; everyone else sees plain text.
        if (backgroundWorkIsEnabled) {
            views.setTextViewText(R.id.textViewWidgetAirportMETAR,   Html.fromHtml(ReportText.highlightWeather(context, theMetarItem.metarText)));
        } else {
            views.setTextViewText(R.id.textViewWidgetAirportMETAR,   theMetarItem.metarText);
        }
        // The label shows the status code before the rewrite, so "< Cat I" appears as is while the
        // switch uses "LessThanCatI".
        views.setTextViewText(R.id.textViewWidgetAirportStatus,  theMetarItem.getCurrentStatusCode(units));
        views.setTextViewText(R.id.textViewWidgetAirportPrecip,  theMetarItem.getCurrentPrecip());
        // Any status not listed falls to the default wind-arrow icon.
        switch (statusText) {
            case "LessThanCatI":
                views.setImageViewResource(R.id.imageViewWidgetAirportStatus, R.drawable.ic_lessthancati);
                break;
            case "MVFR":
                views.setImageViewResource(R.id.imageViewWidgetAirportStatus, R.drawable.ic_mvfr);
                break;
            case "IFR":
                views.setImageViewResource(R.id.imageViewWidgetAirportStatus, R.drawable.ic_ifr);
                break;
            case "Undefined":
                views.setImageViewResource(R.id.imageViewWidgetAirportStatus, android.R.color.transparent);
                break;
            case "": // None, error.
                views.setImageViewResource(R.id.imageViewWidgetAirportStatus, android.R.color.transparent);
                break;
            default:
                views.setImageViewResource(R.id.imageViewWidgetAirportStatus, R.drawable.ic_wind_arrow);
                break;
        }

        String icon = theMetarItem.getCurrentWeatherIcon();
        if(icon != "") {
            // The icon name is built as ic_weather_<icon>_white_24dp and resolved by name among
            // drawables.
            String uri = "ic_weather_" + icon + "_white_24dp";
            int imageResource = resources.getIdentifier(uri, "drawable", context.getPackageName());
            views.setImageViewResource(R.id.imageViewWidgetAirportPrecip, imageResource);
            views.setViewVisibility(R.id.imageViewWidgetAirportPrecip, View.VISIBLE);
            views.setViewVisibility(R.id.textViewWidgetAirportPrecip, View.VISIBLE);
        } else {
            // Without an icon, both the icon and the precipitation text are hidden and the text is
            // cleared.
            views.setImageViewResource(R.id.imageViewWidgetAirportPrecip, android.R.color.transparent);
            views.setViewVisibility(R.id.imageViewWidgetAirportPrecip, View.GONE);
            views.setViewVisibility(R.id.textViewWidgetAirportPrecip, View.GONE);
            views.setTextViewText(R.id.textViewWidgetAirportPrecip, "");
        }

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * The base class already dispatches update broadcasts. This adds a second pass over every
     * widget ID registered for this provider class, not only the IDs carried in the intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                ComponentName cn = new ComponentName(context, getClass());
                int[] appWidgetIds = mgr.getAppWidgetIds(cn);
                onUpdate(context, mgr, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        // Seeds MainActivity.appContext when the provider runs before the activity has set it.
        if(MainActivity.appContext == null) {
            MainActivity.appContext = context;
        }

            for (int i = 0; i < N; i++) {
                int appWidgetId = appWidgetIds[i];
                // Each widget's airport code comes from per-widget state kept by WidgetUtils.
                String theAirport = WidgetUtils.getAirportCode(context, appWidgetId);
                updateWidget(context, appWidgetManager, appWidgetId, theAirport);
            }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            // garbage collect
            WidgetUtils.deleteWidgetState(context, "WidgetProviderMETAR", appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

}
