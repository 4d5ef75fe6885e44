// Stand-in for the Firebase measurement API interface (not served here).
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementService {
    List listEntries(String conditionalUserProperty, String name);

    void sendBundle(String param, String origin, Bundle bundle);

    Map mapEntries(String first, String second, boolean flag);

    void postBundle(String param, String origin, Bundle bundle);

    int getLimit(String key);

    long nextId();

    void putBundle(Bundle param);

    void begin(String s);

    void end(String value);

    String getSourceId();

    String getLabel();

    String getTag();

    String getKey();
}
