// Stand-in for the Firebase measurement runtime (not served here): the components its app receiver uses.
package measurement;

public class MeasurementRuntime {
    public MeasurementLog log;

    public MeasurementConfig config;

    public MeasurementScheduler scheduler;

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
