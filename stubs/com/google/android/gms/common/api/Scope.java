// Stand-in for Google Play services' Scope (an OAuth scope: version and URI).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;
import app.writer.ParcelWriter;

public final class Scope extends BaseParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new TypedParcelCreator(9);
    public final int version;
    public final String uri;

    public Scope(int version, String uri) {
        this.version = version;
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeString(parcel, 2, uri);
        ParcelWriter.finishObject(parcel, start);
    }
}
