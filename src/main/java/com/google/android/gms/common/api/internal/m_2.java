package com.google.android.gms.common.api.internal;

import app.weather.AirportLoadTask;
import app.weather.AirportResultCallback;

/**
 * Forwards the airport picked in the catalogue to the load task's callback.
 */
public final class m_2 implements AirportResultCallback {
    public final AirportLoadTask task;

    public m_2(AirportLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(String name, String icao, String iata) {
        task.callback.onResult(name, icao, iata);
    }
}
