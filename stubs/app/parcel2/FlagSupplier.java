// Stand-in for the Firebase measurement flag-default supplier (not served here).
package app.parcel2;

public interface FlagSupplier {
    Object get();
}
