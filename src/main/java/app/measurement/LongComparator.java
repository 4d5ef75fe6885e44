/*
 * Orders Long values in ascending order, for use as a Comparator on raw objects.
 */
package app.measurement;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    public static final LongComparator INSTANCE = new LongComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        long longValue = ((Long) obj).longValue();
        long longValue2 = ((Long) obj2).longValue();
        // Explicit comparison returns -1, 0 or 1 without overflow; for example, Long.MIN_VALUE
        // against 1 yields -1.
        if (longValue < longValue2) {
            return -1;
        }
        return longValue == longValue2 ? 0 : 1;
    }
}
