// Stand-in for the Firebase measurement configuration (not served here): without remote config a flag keeps its default.
package measurement;

public class MeasurementConfig {
    public boolean isEnabled(String appId, Boolean flag) {
        return flag;
    }
}
