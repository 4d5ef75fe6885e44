// Stand-in for Firebase's LibraryVersionComponent.fromContext factory lambda (not served here).
package services;

import inject.ServiceRegistry;

public final class ServiceFactory {
    public final String name;
    public final ServiceRegistry registry;
    public final int kind;

    public ServiceFactory(String name, ServiceRegistry registry, int kind) {
        this.name = name;
        this.registry = registry;
        this.kind = kind;
    }
}
