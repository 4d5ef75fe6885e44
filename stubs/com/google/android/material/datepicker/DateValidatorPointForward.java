// Stand-in for Material's DateValidatorPointForward (not in the served Material 1.0.0): ParcelableCreator type 9.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.measurement.ParcelableCreator;

public class DateValidatorPointForward implements CalendarConstraints.DateValidator {
    public static final Parcelable.Creator<DateValidatorPointForward> CREATOR = new ParcelableCreator(9);
    public final long point;

    /**
     * This constructor is public here, while Material's is private and is reached through from()
     * or now().
     */
    public DateValidatorPointForward(long point) {
        this.point = point;
    }

    @Override
    public boolean isValid(long date) {
        return date >= point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(point);
    }
}
