// Stand-in for the Firebase measurement event store (not served here): owner of google_app_measurement.db.
package app.measurement;

import android.content.Context;

import measurement.HostContext;
import measurement.StopWatch;

public class MeasurementHost extends HostContext {
    // Extra columns added to older tables: {column, ALTER TABLE statement} pairs; none here.
    public static final String[] EVENTS = {};
    public static final String[] USER_ATTRIBUTES = {};
    public static final String[] APPS = {};
    public static final String[] QUEUE = {};
    public static final String[] RAW_EVENTS = {};
    public static final String[] EVENT_FILTERS = {};
    public static final String[] PROPERTY_FILTERS = {};
    public static final String[] APP2 = {};
    public static final String[] CONSENT_SETTINGS = {};
    public static final String[] TRIGGER_URIS = {};

    public final StopWatch openFailureTimer = new StopWatch(0);

    public MeasurementHost(Context context) {
        super(context);
    }
}
