// Stand-in for Firebase components' CycleDetector.ComponentNode (not served here).
package components;

import java.util.HashSet;
import java.util.Set;

public final class ComponentNode {
    public final Component component;
    public final Set dependents = new HashSet();
    public final Set dependencies = new HashSet();

    public ComponentNode(Component component) {
        this.component = component;
    }
}
