// Stand-in for the AdMob SDK internal component zzcac (not served here).
package com.google.android.gms.internal.ads;

public class zzcac {
}
