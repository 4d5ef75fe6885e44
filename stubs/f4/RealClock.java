// Stand-in for Play services' DefaultClock (not served here).
package f4;

public class RealClock {
    public static final RealClock INSTANCE = new RealClock();
}
