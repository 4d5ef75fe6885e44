// Stand-in for Firebase components' CycleDetector.Dep (not served here): a provided interface, single or set.
package components;

public final class DependencyKey {
    public final Dependency dependency;
    public final boolean set;

    public DependencyKey(Dependency dependency, boolean set) {
        this.dependency = dependency;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DependencyKey && ((DependencyKey) o).dependency.equals(dependency) && ((DependencyKey) o).set == set;
    }

    @Override
    public int hashCode() {
        return dependency.hashCode() * 31 + (set ? 1 : 0);
    }
}
