package com.dorrarex.windsock;

import app.weather.AirportDatabase;
import app.weather.AirportStore;
import app.weather.AirportsFragment;
import app.weather.NoticesParser;

/** The app keeps its screens and databases in static fields; each test starts from a cold process. */
public final class TestState {
    private TestState() {
    }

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
        App.instance = null;
        AirportDatabase.instance = null;
        AirportStore.instance = null;
        NoticesParser.notificationManager = null;
        NoticesParser.defaultChannel = null;
        NoticesParser.inboxStyle = null;
        NoticesParser.notificationIntent = null;
        NoticesParser.hasPendingChanges = false;
        NoticesParser.pendingNotices = null;
    }
}
