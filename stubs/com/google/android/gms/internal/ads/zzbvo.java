// Stand-in for the AdMob SDK internal component zzbvo (not served here).
package com.google.android.gms.internal.ads;

public class zzbvo {
}
