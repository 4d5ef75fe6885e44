// Stand-in for the AdMob SDK internal component zzceg (not served here).
package com.google.android.gms.internal.ads;

public class zzceg {
}
