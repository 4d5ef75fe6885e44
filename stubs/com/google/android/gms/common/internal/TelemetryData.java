// Stand-in for Google Play services' TelemetryData (not served here): TypedParcelCreator type 11.
package com.google.android.gms.common.internal;

import java.util.ArrayList;

import app.parcelable.BaseParcelable;

/**
 * No CREATOR, unlike Play services' TelemetryData.
 */
public class TelemetryData extends BaseParcelable {
    public final int field1;
    public final ArrayList field2;

    public TelemetryData(int field1, ArrayList field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
