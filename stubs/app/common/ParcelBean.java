// Stand-in for Google Play services' ConnectionResult (not served here): TypedParcelCreator type 19.
package app.common;

import android.app.PendingIntent;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

/**
 * writeToParcel throws here, whereas a library Parcelable writes its fields.
 */
public class ParcelBean extends BaseParcelable {
    public static final Parcelable.Creator<ParcelBean> CREATOR = new TypedParcelCreator(19);
    public final int field1;
    public final int field2;
    public final PendingIntent field3;
    public final String field4;

    public ParcelBean(int field1, int field2, PendingIntent field3, String field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
