// Stand-in for a library record that ParcelableCreator (the default type) builds from a plain Parcel; the library it
// comes from is not known here and no field of it is read, so it reads nothing.
package app.fallback;

import android.os.Parcel;

public class ParcelDefault {
    public ParcelDefault(Parcel parcel) {
    }
}
