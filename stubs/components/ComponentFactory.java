// Stand-in for a Firebase components factory lambda (not served here): gives the instance it holds.
package components;

public final class ComponentFactory {
    public final Object instance;
    public final int kind;

    public ComponentFactory(Object instance, int kind) {
        this.instance = instance;
        this.kind = kind;
    }
}
