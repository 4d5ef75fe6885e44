// Stand-in for the Firebase measurement service client (not served here): holds the remote service handle.
package app.measurement;

import android.content.Context;

import measurement.HostContext;

public class MeasurementServiceClient extends HostContext {
    public Object remoteService;

    public MeasurementServiceClient(Context context) {
        super(context);
    }

    public void ensureThread() {
    }

    public void onServiceReset() {
    }

    public void onServiceDisconnected() {
    }
}
