// Stand-in for the AdMob SDK internal component zzbnr (not served here).
package com.google.android.gms.internal.ads;

public class zzbnr {
}
