// Stand-in for Google Play services' RootTelemetryConfiguration (not served here): TypedParcelCreator type 15.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

public class RootTelemetryConfiguration extends BaseParcelable {
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new TypedParcelCreator(15);
    public final int field1;
    public final boolean field2;
    public final boolean field3;
    public final int field4;
    public final int field5;

    public RootTelemetryConfiguration(int field1, boolean field2, boolean field3, int field4, int field5) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
