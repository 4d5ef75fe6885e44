// Stand-in for the AdMob SDK internal component zzaxd (not served here).
package com.google.android.gms.internal.ads;

public class zzaxd {
}
