// Stand-in for the AdMob SDK internal component zzbyy (not served here).
package com.google.android.gms.internal.ads;

public class zzbyy {
}
