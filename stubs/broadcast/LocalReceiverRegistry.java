// Stand-in for the AdMob SDK's in-process receiver registry (ads.internal.util, not served here).
package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.Map;
import java.util.WeakHashMap;

public class LocalReceiverRegistry {
    public final Map<BroadcastReceiver, IntentFilter> receivers = new WeakHashMap<>();
}
