// Stand-in for the Firebase measurement log monitor (not served here): each level writes to the Android log.
package measurement;

import android.util.Log;

public class MeasurementLog {
    public final Level errorLog = new Level(Log.ERROR);
    public final Level warningLog = new Level(Log.WARN);
    public final Level infoLog = new Level(Log.INFO);
    public final Level statusLog = new Level(Log.DEBUG);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void log(String message, Object value) {
            log(message + ": " + value);
        }

        public void logValue(String message, Object value) {
            log(message, value);
        }
    }
}
