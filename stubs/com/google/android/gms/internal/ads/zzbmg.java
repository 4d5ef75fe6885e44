// Stand-in for the AdMob SDK internal component zzbmg (not served here).
package com.google.android.gms.internal.ads;

public class zzbmg {
}
