// Stand-in for AdMob's AdOverlayInfoParcel (not served here): TypedParcelCreator type 3.
package com.google.android.gms.ads.internal.overlay;

import android.os.IBinder;

import app.container.InterstitialAdParameterParcel;
import app.launch.AdLauncherIntentInfoParcel;
import app.parcelable.BaseParcelable;
import com.google.android.gms.internal.ads.zzcaz;

public class AdOverlayInfoParcel extends BaseParcelable {
    public final AdLauncherIntentInfoParcel field2;
    public final IBinder field3;
    public final IBinder field4;
    public final IBinder field5;
    public final IBinder field6;
    public final String field7;
    public final boolean field8;
    public final String field9;
    public final IBinder field10;
    public final int field11;
    public final int field12;
    public final String field13;
    public final zzcaz field14;
    public final String field16;
    public final InterstitialAdParameterParcel field17;
    public final IBinder field18;
    public final String field19;
    public final String field24;
    public final String field25;
    public final IBinder field26;
    public final IBinder field27;
    public final IBinder field28;
    public final boolean field29;

    public AdOverlayInfoParcel(AdLauncherIntentInfoParcel field2, IBinder field3, IBinder field4, IBinder field5, IBinder field6, String field7, boolean field8, String field9, IBinder field10, int field11, int field12, String field13, zzcaz field14, String field16, InterstitialAdParameterParcel field17, IBinder field18, String field19, String field24, String field25, IBinder field26, IBinder field27, IBinder field28, boolean field29) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
        this.field16 = field16;
        this.field17 = field17;
        this.field18 = field18;
        this.field19 = field19;
        this.field24 = field24;
        this.field25 = field25;
        this.field26 = field26;
        this.field27 = field27;
        this.field28 = field28;
        this.field29 = field29;
    }
}
