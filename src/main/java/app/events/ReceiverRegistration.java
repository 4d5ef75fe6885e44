/*
 * Registers one EventReceiver with the owner's context for system broadcasts chosen by the
 * subclass's mode, and removes it again. register always unregisters first, so calling it twice
 * leaves only one registration. The receiver it creates uses kind 0, which routes each broadcast
 * to the owner's night mode update.
 */
package app.events;

import android.content.IntentFilter;

public abstract class ReceiverRegistration {
    public EventReceiver receiver;

    public final DelegateHost owner;

    public ReceiverRegistration(final DelegateHost owner) {
        this.owner = owner;
    }

    public final void unregister() {
        final EventReceiver receiver = this.receiver;
        if (receiver != null) {
            try {
                this.owner.context.unregisterReceiver(receiver);
            }
            catch (IllegalArgumentException ex) {
                // the receiver was not registered
            }
            this.receiver = null;
        }
    }

    public abstract int getKind();

    public final void register() {
        this.unregister();
        final IntentFilter intentFilter;
        // Casts this to AutoModeRegistration, so any other subclass throws ClassCastException
        // here. Mode 0 listens for power-save changes; other modes listen for time and time zone
        // changes and the per-minute TIME_TICK.
        switch (((AutoModeRegistration) this).mode) {
            case 0: {
                intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                break;
            }
            default: {
                intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.TIME_SET");
                intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter.addAction("android.intent.action.TIME_TICK");
                break;
            }
        }
        if (intentFilter.countActions() == 0) {
            return;
        }
        if (this.receiver == null) {
            this.receiver = new EventReceiver(this, 0);
        }
        this.owner.context.registerReceiver(this.receiver, intentFilter);
    }
}
