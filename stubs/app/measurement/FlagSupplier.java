// Stand-in for the Firebase measurement flag-default supplier (not served here).
package app.measurement;

public interface FlagSupplier {
    Object get();
}
