// Stand-in for the Firebase measurement service connection (not served here): the client it serves.
package app.measurement;

public class MeasurementOwner {
    public MeasurementServiceClient service;
}
