/*
 * Holds a raw comparator field, which stays null until it is assigned.
 */
package collect;

import java.util.Comparator;

public class SortedWrapperBase implements SortedWrapper {
    public Comparator comparator;
}
