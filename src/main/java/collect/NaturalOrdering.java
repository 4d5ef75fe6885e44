/*
 * A comparator that orders Comparable values by their own compareTo. It is stateless, so the one
 * shared instance serves every caller.
 */
package collect;

import java.util.Comparator;

public final class NaturalOrdering implements Comparator<Comparable> {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Comparable left, Comparable right) {
        return left.compareTo(right);
    }
}
