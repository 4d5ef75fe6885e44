// Stand-in for Google Play services' AbstractSafeParcelable (not served here).
package app.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** The stand-in records are only read here; those the app writes override this. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        throw new UnsupportedOperationException(getClass().getName() + " is not written by this app");
    }
}
