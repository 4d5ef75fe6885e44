// Stand-in for Firebase components' Qualified (not served here): the interface a component provides or needs.
package components;

public final class Dependency {
    public final Class type;

    public Dependency(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dependency && ((Dependency) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
