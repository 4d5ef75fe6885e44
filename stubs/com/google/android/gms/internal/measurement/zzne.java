// Stand-in for a Google Play services measurement flag (not served here): reports the flag's default.
package com.google.android.gms.internal.measurement;

public final class zzne {
    public static long zzab() {
        return 0L;
    }
}
