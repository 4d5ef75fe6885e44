// Stand-in for the Firebase measurement component base (not served here): the context and log a component reports through.
package measurement;

import android.content.Context;

public class HostContext {
    private final Context context;
    private final MeasurementLog logger = new MeasurementLog();

    public HostContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public MeasurementLog getLogger() {
        return logger;
    }
}
