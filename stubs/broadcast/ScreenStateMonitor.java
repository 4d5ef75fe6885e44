// Stand-in for the AdMob SDK's screen-state holder (ads.internal.util, not served here).
package broadcast;

public class ScreenStateMonitor {
    public boolean userPresent = true;
}
