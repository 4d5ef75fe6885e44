// Stand-in for the AdMob SDK internal component zzbot (not served here).
package com.google.android.gms.internal.ads;

public class zzbot {
}
