// Stand-in for Google Play services' Scope (an OAuth scope: version and URI).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;
import app.writer.ParcelWriter;

public final class Scope extends BaseParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new TypedParcelCreator(9);
    public final int a;
    public final String b;

    public Scope(int version, String uri) {
        this.a = version;
        this.b = uri;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, a);
        ParcelWriter.writeString(parcel, 2, b);
        ParcelWriter.finishObject(parcel, start);
    }
}
