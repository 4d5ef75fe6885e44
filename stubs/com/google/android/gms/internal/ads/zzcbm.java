// Stand-in for the AdMob SDK internal component zzcbm (not served here).
package com.google.android.gms.internal.ads;

public class zzcbm {
}
