// Stand-in for Material's CalendarConstraints (not in the served Material 1.0.0): ParcelableCreator type 8.
package com.google.android.material.datepicker;

import android.os.Parcelable;

/**
 * Unlike Material's class, this stub does not implement Parcelable.
 */
public class CalendarConstraints {
    public final Month start;
    public final Month end;
    public final DateValidator validator;
    public final Month openAt;
    public final int firstDayOfWeek;

    public CalendarConstraints(Month start, Month end, DateValidator validator, Month openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public interface DateValidator extends Parcelable {
        boolean isValid(long date);
    }
}
