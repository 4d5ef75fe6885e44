// Stand-in for the Firebase measurement flag registry (not served here).
package app.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List flags = Collections.synchronizedList(new ArrayList());
}
