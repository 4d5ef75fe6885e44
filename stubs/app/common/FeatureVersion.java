// Stand-in for Google Play services' Feature (not served here): TypedParcelCreator type 20.
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;
import app.writer.ParcelWriter;

public class FeatureVersion extends BaseParcelable {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new TypedParcelCreator(20);
    public final int field2;
    public final long field3;
    public final String field1;

    public FeatureVersion(int field2, long field3, String field1) {
        this.field2 = field2;
        this.field3 = field3;
        this.field1 = field1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, field1);
        ParcelWriter.writeInt(parcel, 2, field2);
        ParcelWriter.writeLong(parcel, 3, field3);
        ParcelWriter.finishObject(parcel, start);
    }
}
