// Stand-in for the app's wrapper around the Google consent form (not served here): shows nothing.
package app.weather;

import android.content.Context;

public class ConsentDialog {
    public ConsentDialog(Context context) {
    }

    public void show() {
    }
}
