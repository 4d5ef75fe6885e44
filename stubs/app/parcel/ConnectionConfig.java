// Stand-in for a Google Play services SafeParcelable nested in AuthRequest (not served here); its layout is not
// known here, so its fields are skipped.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelable.BaseParcelable;
import app.reader.ParcelUtils;
import app.writer.ParcelWriter;

public class ConnectionConfig extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionConfig> CREATOR = new Parcelable.Creator<ConnectionConfig>() {
        @Override
        public ConnectionConfig createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelUtils.readHeader(parcel));
            return new ConnectionConfig();
        }

        @Override
        public ConnectionConfig[] newArray(int size) {
            return new ConnectionConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes an empty object, without the real record's fields.
        ParcelWriter.finishObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
