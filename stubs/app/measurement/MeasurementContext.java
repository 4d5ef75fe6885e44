// Stand-in for the Firebase measurement service-side context (not served here).
package app.measurement;

public class MeasurementContext {
}
