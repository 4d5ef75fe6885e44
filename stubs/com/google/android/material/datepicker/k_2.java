// Stand-in for Material's MaterialCalendar (not in the served Material 1.0.0): its day/year selector.
package com.google.android.material.datepicker;

public class k_2 {
    // 1 = day, 2 = year
    public int i;

    public void i(int selector) {
        i = selector;
    }
}
