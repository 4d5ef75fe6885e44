// Stand-in for Material's CalendarConstraints.DateValidator (not in the served Material 1.0.0).
package com.google.android.material.datepicker;

import android.os.Parcelable;

public interface b_2 extends Parcelable {
    boolean isValid(long date);
}
