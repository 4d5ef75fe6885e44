// Stand-in for Material's TimeModel (not in the served Material 1.0.0): ParcelableCreator type 11.
package com.google.android.material.timepicker;

import android.os.Parcel;

/**
 * Not Parcelable, unlike Material's TimeModel.
 */
public class TimeModel {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    public TimeModel(Parcel parcel) {
        this.hour = parcel.readInt();
        this.minute = parcel.readInt();
        this.selection = parcel.readInt();
        this.format = parcel.readInt();
    }
}
