/*
 * Keeps one EventSink per integer key, creating it on first request with the current appId and
 * returning that same sink on later requests.
 */
package app.measurement;

import java.util.HashSet;

import androidx.collection.ArrayMap;

public final class EventSinkManager extends MeasurementComponent {
    public ArrayMap sinkMap;
    public String appId;
    public Long minTimestamp;
    public Long maxTimestamp;
    public HashSet eventNames;

    public EventSinkManager(MeasurementContext measurementContext) {
        super(measurementContext);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * sinkMap must be assigned before this runs, because the constructor leaves it null. A sink
     * keeps the appId that was set when it was created.
     */
    public final EventSink getOrCreateSink(Integer num) {
        if (this.sinkMap.containsKey(num)) {
            return (EventSink) this.sinkMap.getOrDefault(num, null);
        }
        EventSink eventSink = new EventSink(this, this.appId);
        this.sinkMap.put(num, eventSink);
        return eventSink;
    }
}
