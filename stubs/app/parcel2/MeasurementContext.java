// Stand-in for the Firebase measurement service-side context (not served here).
package app.parcel2;

public class MeasurementContext {
}
