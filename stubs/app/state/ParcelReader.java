// Stand-in for a library record that ParcelableCreator (type 6) builds from a plain Parcel; the library it
// comes from is not known here and no field of it is read, so it reads nothing.
package app.state;

import android.os.Parcel;

public class ParcelReader {
    public ParcelReader(Parcel parcel) {
    }
}
