// Stand-in for the AdMob SDK internal component zzeem (not served here).
package com.google.android.gms.internal.ads;

public class zzeem {
}
