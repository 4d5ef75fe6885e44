// Stand-in for a Firebase measurement task (kind 20: register trigger URIs; not served here, so there are none to register).
package androidx.activity;

public class i_2 implements Runnable {
    public final Object target;

    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
