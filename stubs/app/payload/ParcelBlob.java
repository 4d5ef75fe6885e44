// Stand-in for a Google Play services SafeParcelable record (not served here): ParcelableCreator type 13.
package app.payload;

import android.os.Parcelable;

import app.measurement.ParcelableCreator;
import app.parcelable.BaseParcelable;

/**
 * Unlike a library Parcelable, which writes its fields, its inherited writeToParcel throws.
 */
public class ParcelBlob extends BaseParcelable {
    public static final Parcelable.Creator<ParcelBlob> CREATOR = new ParcelableCreator(13);
    public final int intField1;
    public final boolean boolField2;
    public final String stringField3;
    public final String stringField4;
    public final byte[] bytesField5;
    public final boolean boolField6;

    public ParcelBlob(int intField1, boolean boolField2, String stringField3, String stringField4, byte[] bytesField5, boolean boolField6) {
        this.intField1 = intField1;
        this.boolField2 = boolField2;
        this.stringField3 = stringField3;
        this.stringField4 = stringField4;
        this.bytesField5 = bytesField5;
        this.boolField6 = boolField6;
    }
}
