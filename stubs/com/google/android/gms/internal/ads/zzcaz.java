// Stand-in for AdMob's VersionInfoParcel (not served here); its layout is not known here, so its fields are skipped.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelable.BaseParcelable;
import app.reader.ParcelUtils;
import app.writer.ParcelWriter;

public class zzcaz extends BaseParcelable {
    public static final Parcelable.Creator<zzcaz> CREATOR = new Parcelable.Creator<zzcaz>() {
        @Override
        public zzcaz createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelUtils.readHeader(parcel));
            return new zzcaz();
        }

        @Override
        public zzcaz[] newArray(int size) {
            return new zzcaz[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
