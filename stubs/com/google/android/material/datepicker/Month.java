// Stand-in for Material's Month (not in the served Material 1.0.0): ParcelableCreator type 10.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.measurement.ParcelableCreator;

/**
 * Unlike Material's Month, this stub keeps only the two ints, with no Calendar behind them and no
 * Comparable.
 */
public class Month implements Parcelable {
    public static final Parcelable.Creator<Month> CREATOR = new ParcelableCreator(10);
    public final int year;
    public final int month;

    private Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static Month create(int year, int month) {
        return new Month(year, month);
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
