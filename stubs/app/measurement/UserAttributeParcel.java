// Stand-in for Google Play services' measurement UserAttributeParcel (not served here): TypedParcelCreator default type (29).
package app.measurement;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

/**
 * Unlike a library Parcelable, which writes its fields, this stub inherits a throwing
 * writeToParcel.
 */
public class UserAttributeParcel extends BaseParcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new TypedParcelCreator(29);
    public final int field1;
    public final String field2;
    public final long field3;
    public final Long field4;
    public final Float field5;
    public final String field6;
    public final String field7;
    public final Double field8;

    public UserAttributeParcel(int field1, String field2, long field3, Long field4, Float field5, String field6, String field7, Double field8) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }
}
