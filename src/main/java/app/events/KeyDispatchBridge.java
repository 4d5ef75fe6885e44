/*
 * Adapts a KeyEventDelegate to KeyEventDispatcher.Component: a key event passed to
 * superDispatchKeyEvent goes to the delegate's dispatchToSuper, and that result is returned
 * unchanged.
 */
package app.events;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyDispatchBridge implements KeyEventDispatcher.Component {
    public final KeyEventDelegate host;

    public KeyDispatchBridge(final KeyEventDelegate host) {
        this.host = host;
    }

    @Override
    public final boolean superDispatchKeyEvent(final KeyEvent keyEvent) {
        return this.host.dispatchToSuper(keyEvent);
    }
}
