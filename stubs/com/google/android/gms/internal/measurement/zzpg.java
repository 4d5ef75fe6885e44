// Stand-in for a Firebase measurement phenotype flag (not served here): trigger URIs off.
package com.google.android.gms.internal.measurement;

public final class zzpg {
    public static boolean zza() {
        return false;
    }
}
