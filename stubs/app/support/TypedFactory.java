// Stand-in for an AdMob SDK component that serves several kinds (not served here).
package app.support;

public class TypedFactory {
    public final int kind;

    public TypedFactory(int kind) {
        this.kind = kind;
    }
}
