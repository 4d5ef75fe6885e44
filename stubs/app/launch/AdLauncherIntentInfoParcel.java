// Stand-in for AdMob's AdLauncherIntentInfoParcel (not served here): TypedParcelCreator type 2.
package app.launch;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

/**
 * Unlike the library Parcelable, which writes its fields, this stub inherits a writeToParcel that
 * throws UnsupportedOperationException.
 */
public class AdLauncherIntentInfoParcel extends BaseParcelable {
    public static final Parcelable.Creator<AdLauncherIntentInfoParcel> CREATOR = new TypedParcelCreator(2);
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final Intent field9;
    public final IBinder field10;
    public final boolean field11;

    public AdLauncherIntentInfoParcel(String field2, String field3, String field4, String field5, String field6, String field7, String field8, Intent field9, IBinder field10, boolean field11) {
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
    }
}
