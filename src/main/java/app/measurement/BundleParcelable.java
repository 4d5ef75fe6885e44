/*
 * Wraps a Bundle so it can travel in a Parcel as a single object whose field 1 holds the bundle.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;
import app.writer.ParcelWriter;

public final class BundleParcelable extends BaseParcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new TypedParcelCreator(25);
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle2) {
        this.bundle = bundle2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObject needs the header value that beginObject returned, so every field write must
        // sit between these two calls.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.bundle);
        ParcelWriter.finishObject(parcel, header);
    }
}
