/*
 * Callback that receives a chosen airport's name, ICAO and IATA codes.
 */
package app.weather;

public interface AirportResultCallback {
    void onResult(String name, String icao, String iata);
}
