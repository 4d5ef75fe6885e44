// Stand-in for the Firebase measurement local store (not served here): owner of google_app_measurement_local.db.
package app.measurement;

import android.content.Context;

import measurement.HostContext;

public class LocalHost extends HostContext {
    public LocalHost(Context context) {
        super(context);
    }
}
