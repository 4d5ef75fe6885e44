// Stand-in for Firebase Crashlytics (not served here): keeps the custom keys and writes reports to the log.
package crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal " + customKeys, throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
