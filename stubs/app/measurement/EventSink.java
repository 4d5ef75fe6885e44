// Stand-in for the Firebase measurement per-audience filter state (not served here).
package app.measurement;

public class EventSink {
    public final EventSinkManager manager;
    public final String appId;

    public EventSink(EventSinkManager manager, String appId) {
        this.manager = manager;
        this.appId = appId;
    }
}
