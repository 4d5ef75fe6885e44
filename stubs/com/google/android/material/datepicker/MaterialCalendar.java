// Stand-in for Material's MaterialCalendar (not in the served Material 1.0.0): its day/year selector.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    // 1 = day, 2 = year
    public int calendarSelector;

    public void setSelector(int selector) {
        calendarSelector = selector;
    }
}
