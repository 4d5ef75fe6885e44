// Stand-in for a Firebase measurement phenotype flag (not served here): off.
package com.google.android.gms.internal.measurement;

public final class zznp {
    public static boolean zza() {
        return false;
    }
}
