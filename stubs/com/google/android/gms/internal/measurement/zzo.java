// Stand-in for Google Play services' measurement config lookup (not served here).
package com.google.android.gms.internal.measurement;

public interface zzo {
    String zza(String key);
}
