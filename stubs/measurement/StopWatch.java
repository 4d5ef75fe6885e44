// Stand-in for the Firebase measurement stop-watch (not served here): startedAt = elapsedRealtime of the last start, 0 = none.
package measurement;

public class StopWatch {
    public long startedAt;
    public Object clock = new RealClock();

    public StopWatch(int kind) {
    }
}
