// Stand-in for an AdMob SDK component that serves several kinds (not served here).
package app.common;

public class TaggedFactory {
    public final int kind;

    public TaggedFactory(int kind) {
        this.kind = kind;
    }
}
