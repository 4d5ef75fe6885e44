// Stand-in for Firebase components' DependencyCycleException (not served here).
package components;

import java.util.Arrays;
import java.util.List;

public class CyclicDependencyException extends RuntimeException {
    public final List components;

    public CyclicDependencyException(List components) {
        super("Dependency cycle detected: " + Arrays.toString(components.toArray()));
        this.components = components;
    }
}
