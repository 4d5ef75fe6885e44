// Stand-in for the Firebase measurement service connection (not served here): the client it serves.
package app.parcel2;

public class MeasurementOwner {
    public MeasurementServiceClient service;
}
