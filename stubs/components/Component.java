// Stand-in for Firebase components' Component (not served here): provided interfaces, requirements, type (0 value, else set).
package components;

import java.util.Set;

public final class Component {
    public final Set dependencies;
    public final Set requirements;
    public final int type;
    public final Object factory;

    Component(Set dependencies, Set requirements, int type, Object factory) {
        this.dependencies = dependencies;
        this.requirements = requirements;
        this.type = type;
        this.factory = factory;
    }

    public static ComponentBuilder builder(Class provided) {
        return new ComponentBuilder(provided);
    }

    @Override
    public String toString() {
        return "Component<" + dependencies + ">{" + type + ", deps=" + requirements + "}";
    }
}
