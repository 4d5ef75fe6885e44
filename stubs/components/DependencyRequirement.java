// Stand-in for Firebase components' Dependency (not served here): kind 0 optional, 1 required, 2 set; optionality (injection) 0 direct.
package components;

public final class DependencyRequirement {
    public final Dependency dependency;
    public final int kind;
    public final int optionality;

    public DependencyRequirement(Dependency dependency, int kind, int optionality) {
        this.dependency = dependency;
        this.kind = kind;
        this.optionality = optionality;
    }

    public static DependencyRequirement required(Class type) {
        return new DependencyRequirement(new Dependency(type), 1, 0);
    }
}
