package app.events;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat delegate of one activity, as the copies in this package reach it through AppCompat's
 * public API.
 */
public class DelegateHost {
    public final AppCompatActivity activity;

    public final Context context;

    public DelegateHost(final AppCompatActivity activity) {
        this.activity = activity;
        // An activity is itself a Context, so both fields hold the same object.
        this.context = activity;
    }

    public void updateNightMode(final boolean allowRecreation, final boolean updateLocales) {
        // Both arguments are ignored; every call goes straight to applyDayNight.
        this.activity.getDelegate().applyDayNight();
    }

    /** The window callback AppCompat installs runs its delegate's key handling first. */
    public boolean dispatchKey(final KeyEvent event) {
        return this.activity.getWindow().getCallback().dispatchKeyEvent(event);
    }

    /** Panels are known by their feature id. */
    public Object getPanelState(final int featureId) {
        return featureId;
    }

    public void closePanel(final Object state, final boolean doCallback) {
        // state must be the Integer from getPanelState or this cast throws; doCallback is ignored.
        if ((Integer) state == Window.FEATURE_OPTIONS_PANEL) {
            this.activity.closeOptionsMenu();
        } else {
            this.activity.getWindow().closePanel((Integer) state);
        }
    }
}
