// Stand-in for Google Play services' measurement EventParams (not served here): TypedParcelCreator type 26.
package app.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

public class BundleWrapper extends BaseParcelable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new TypedParcelCreator(26);
    public final Bundle field2;

    public BundleWrapper(Bundle field2) {
        this.field2 = field2;
    }
}
