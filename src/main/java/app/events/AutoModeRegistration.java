package app.events;

import android.content.Context;
import android.os.PowerManager;

import java.util.Calendar;

/**
 * AppCompat's automatic night mode: mode 0 follows battery saver, any other mode the time of day.
 */
public class AutoModeRegistration extends ReceiverRegistration {
    public final int mode;

    public final DelegateHost host;

    public AutoModeRegistration(final DelegateHost host, final int mode) {
        super(host);
        this.host = host;
        this.mode = mode;
    }

    /** The night mode to apply: 2 (night) or 1 (day). Without a location AppCompat takes 22:00 to 6:00 as night. */
    @Override
    public int getKind() {
        if (this.mode == 0) {
            // In mode 0 only battery saver counts: on gives 2, off gives 1.
            return ((PowerManager) this.host.context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode() ? 2 : 1;
        }
        // Local hour 0-23 in the default time zone: 22 or 5 give night, 6 or 21 give day.
        final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 6 || hour >= 22 ? 2 : 1;
    }
}
