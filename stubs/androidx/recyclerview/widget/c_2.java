// Stand-in for the Firebase measurement stop-watch (not served here; R8 placed it in this package): b = elapsedRealtime of the last start, 0 = none; c = its clock.
package androidx.recyclerview.widget;

import f4.RealClock;

public class c_2 {
    public long b;
    public Object c = new RealClock();

    public c_2(int kind) {
    }
}
