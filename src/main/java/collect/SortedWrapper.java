/*
 * A marker interface with no methods; SortedWrapperBase implements it.
 */
package collect;

public interface SortedWrapper {
}
