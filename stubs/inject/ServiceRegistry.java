// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor (not served here).
package inject;

public interface ServiceRegistry {
}
