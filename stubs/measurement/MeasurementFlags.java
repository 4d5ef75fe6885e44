// Stand-in for the Firebase measurement flag registry (not served here): flags are their default values.
package measurement;

public class MeasurementFlags {
    public static final Boolean RECEIVER_TRIGGERS = Boolean.FALSE;
}
