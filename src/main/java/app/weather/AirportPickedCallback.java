package app.weather;

/**
 * Forwards the airport picked in the catalogue to the load task's callback.
 */
public final class AirportPickedCallback implements AirportResultCallback {
    public final AirportLoadTask task;

    public AirportPickedCallback(AirportLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(String name, String icao, String iata) {
        // The three values are passed on unchanged and in the same order.
        task.callback.onResult(name, icao, iata);
    }
}
