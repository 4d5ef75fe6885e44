// Stand-in for Google Play services' Status (not served here): TypedParcelCreator type 10.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.common.ParcelBean;
import app.parcelable.BaseParcelable;

public class Status extends BaseParcelable {
    public final int field1000;
    public final int field1;
    public final String field2;
    public final PendingIntent field3;
    public final ParcelBean field4;

    public Status(int field1000, int field1, String field2, PendingIntent field3, ParcelBean field4) {
        this.field1000 = field1000;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
