// Stand-in for a Firebase measurement task (kind 20: register trigger URIs; not served here, so there are none to register).
package measurement;

public class MeasurementTask implements Runnable {
    public final Object target;

    public final int kind;

    public MeasurementTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
