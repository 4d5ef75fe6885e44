// Stand-in for Firebase's LibraryVersion (not served here): a library name and its version.
package services;

public final class AnalyticsService {
    public final String name;
    public final String version;

    public AnalyticsService(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
