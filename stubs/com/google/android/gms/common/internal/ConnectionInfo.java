// Stand-in for Google Play services' ConnectionInfo (not served here): TypedParcelCreator type 16.
package com.google.android.gms.common.internal;

import android.os.Bundle;

import app.common.FeatureVersion;
import app.parcelable.BaseParcelable;

public class ConnectionInfo extends BaseParcelable {
    public final Bundle field1;
    public final FeatureVersion[] field2;
    public final int field3;
    public final ConnectionTelemetryConfiguration field4;

    public ConnectionInfo(Bundle field1, FeatureVersion[] field2, int field3, ConnectionTelemetryConfiguration field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
