// Stand-in for the AdMob SDK internal component zzbcr (not served here).
package com.google.android.gms.internal.ads;

public class zzbcr {
}
