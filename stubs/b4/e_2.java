// Stand-in for Google Play services' GoogleApiAvailability (d = the instance).
package b4;

public final class e_2 {
    public static final e_2 d = new e_2();
}
