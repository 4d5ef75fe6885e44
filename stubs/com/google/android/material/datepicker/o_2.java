// Stand-in for Material's Month (not in the served Material 1.0.0): ParcelableCreator type 10.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.measurement.ParcelableCreator;

public class o_2 implements Parcelable {
    public static final Parcelable.Creator<o_2> CREATOR = new ParcelableCreator(10);
    public final int year;
    public final int month;

    private o_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static o_2 a(int year, int month) {
        return new o_2(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(year);
        parcel.writeInt(month);
    }
}
