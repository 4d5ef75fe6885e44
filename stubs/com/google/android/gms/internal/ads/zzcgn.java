// Stand-in for the AdMob SDK internal component zzcgn (not served here).
package com.google.android.gms.internal.ads;

public class zzcgn {
}
