// Stand-in for the AdMob SDK internal component zzaxs (not served here).
package com.google.android.gms.internal.ads;

public class zzaxs {
}
