package app.events;

import android.view.KeyEvent;

/** A dialog that lets its key dispatcher run the plain Dialog key dispatch. */
public interface KeyEventDelegate {
    /** Runs the Dialog's own dispatchKeyEvent; true when the key was handled. */
    boolean dispatchToSuper(KeyEvent event);
}
