// Stand-in for kotlinx.coroutines CoroutineScope(context): the scope is the context itself.
package scopes;

import coroutines.DispatcherContext;

public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static Object create(DispatcherContext context) {
        return context;
    }
}
