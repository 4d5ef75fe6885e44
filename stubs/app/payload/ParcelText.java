// Stand-in for a Google Play services SafeParcelable record (not served here): ParcelableCreator type 12.
package app.payload;

import android.os.Bundle;

import app.parcelable.BaseParcelable;

/**
 * Unlike a library Parcelable, it has no CREATOR, and its writeToParcel throws.
 */
public class ParcelText extends BaseParcelable {
    public final String stringField1;
    public final String stringField2;
    public final String stringField3;
    public final String stringField4;
    public final ParcelBlob parcelBlob;
    public final String stringField6;
    public final Bundle bundle;

    public ParcelText(String stringField1, String stringField2, String stringField3, String stringField4, ParcelBlob parcelBlob, String stringField6, Bundle bundle) {
        this.stringField1 = stringField1;
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.stringField4 = stringField4;
        this.parcelBlob = parcelBlob;
        this.stringField6 = stringField6;
        this.bundle = bundle;
    }
}
