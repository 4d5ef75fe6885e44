// Stand-in for Google Play services' ResolveAccountResponse (not served here): TypedParcelCreator type 14.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcelable;

import app.common.ParcelBean;
import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

public class ResolveAccountResponse extends BaseParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new TypedParcelCreator(14);
    public final int field1;
    public final IBinder field2;
    public final ParcelBean field3;
    public final boolean field4;
    public final boolean field5;

    public ResolveAccountResponse(int field1, IBinder field2, ParcelBean field3, boolean field4, boolean field5) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
