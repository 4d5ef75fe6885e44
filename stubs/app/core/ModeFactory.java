// Stand-in for an AdMob SDK component that serves several kinds (not served here).
package app.core;

public class ModeFactory {
    public final int kind;

    public ModeFactory(int kind) {
        this.kind = kind;
    }
}
