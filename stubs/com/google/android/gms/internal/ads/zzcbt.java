// Stand-in for the AdMob SDK internal component zzcbt (not served here).
package com.google.android.gms.internal.ads;

public class zzcbt {
}
