// Stand-in for Play services' DefaultClock (not served here).
package measurement;

public class RealClock {
    public static final RealClock INSTANCE = new RealClock();
}
