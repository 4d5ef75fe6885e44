// Stand-in for Firebase components' Component.Builder (not served here).
package components;

import java.util.HashSet;
import java.util.Set;

public final class ComponentBuilder {
    private final Set dependencies = new HashSet();
    private final Set requirements = new HashSet();
    public int instanceCount;
    public Object factory;

    ComponentBuilder(Class provided) {
        dependencies.add(new Dependency(provided));
    }

    /**
     * Firebase's builder throws when a component requires an interface it provides itself, but
     * this stub adds any requirement.
     */
    public ComponentBuilder addDependency(DependencyRequirement requirement) {
        requirements.add(requirement);
        return this;
    }

    public Component build() {
        return new Component(new HashSet(dependencies), new HashSet(requirements), instanceCount, factory);
    }
}
