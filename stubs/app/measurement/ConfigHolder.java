// Stand-in for the Firebase measurement config store (not served here): values per scope.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public class ConfigHolder {
    public final Map scopedValues = new HashMap();
}
