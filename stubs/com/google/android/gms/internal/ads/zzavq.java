// Stand-in for the AdMob SDK internal component zzavq (not served here).
package com.google.android.gms.internal.ads;

public class zzavq {
}
