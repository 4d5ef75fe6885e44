/*
 * Receives broadcasts for several owners, choosing the handling by the kind code and casting the
 * stored target to match. Kind 4, or any unlisted kind, serves a measurement runtime, and kind 3
 * tracks whether the user is present. Kind 2 fans a broadcast out to locally registered receivers.
 * Kind 1 turns system storage, battery and charging broadcasts into a constraint tracker's Boolean
 * state, and kind 0 asks a delegate host to update night mode. The two typed constructors fix the
 * kind for their target, while the general constructor relies on the caller to pair kind and
 * target correctly.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.measurement.zzpg;

import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker;

import broadcast.LocalReceiverRegistry;
import broadcast.ScreenStateMonitor;
import measurement.MeasurementFlags;
import measurement.MeasurementLog;
import measurement.MeasurementRuntime;
import measurement.MeasurementScheduler;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class EventReceiver extends BroadcastReceiver {
    /**
     * Branch selector for onReceive. The measurement runtime branch is the switch default, so any
     * value other than 0 to 3 takes it.
     */
    public final int kind;

    public final Object target;

    public EventReceiver(final Object obj, final int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 4 has no case of its own, so it reaches the default measurement branch.
     */
    public EventReceiver(final MeasurementRuntime runtime) {
        super();
        this.kind = 4;
        this.target = runtime;
    }

    public EventReceiver(final ScreenStateMonitor monitor) {
        super();
        this.kind = 3;
        this.target = monitor;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.kind) {
            default: {
                final MeasurementRuntime runtime = (MeasurementRuntime) this.target;
                // A null intent, a null action and any action other than the triggers action each
                // log a warning and stop. Only the expected action can go on to schedule work.
                if (intent == null) {
                    final MeasurementLog log = runtime.log;
                    MeasurementRuntime.checkInitialized(log);
                    log.warningLog.log("App receiver called with null intent");
                    return;
                }
                final String action = intent.getAction();
                if (action == null) {
                    final MeasurementLog log = runtime.log;
                    MeasurementRuntime.checkInitialized(log);
                    log.warningLog.log("App receiver called with null action");
                    return;
                }
                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    final MeasurementLog log = runtime.log;
                    MeasurementRuntime.checkInitialized(log);
                    log.warningLog.log("App receiver called with unknown action");
                    return;
                }
                // Even the expected action is ignored unless both the zzpg check and the
                // RECEIVER_TRIGGERS flag pass. When they do, it logs and posts a measurement task
                // to the runtime's scheduler.
                if (zzpg.zza() && runtime.config.isEnabled(null, MeasurementFlags.RECEIVER_TRIGGERS)) {
                    final MeasurementLog log = runtime.log;
                    MeasurementRuntime.checkInitialized(log);
                    log.infoLog.log("App receiver notified triggers are available");
                    final MeasurementScheduler scheduler = runtime.scheduler;
                    MeasurementRuntime.checkInitialized(scheduler);
                    scheduler.post(new measurement.MeasurementTask(runtime, 20));
                }
                return;
            }
            case 3: {
                // USER_PRESENT sets the flag and SCREEN_OFF clears it; every other action leaves
                // it as it is.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenStateMonitor) this.target).userPresent = true;
                    return;
                }
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenStateMonitor) this.target).userPresent = false;
                }
                return;
            }
            case 2: {
                final LocalReceiverRegistry registry = (LocalReceiverRegistry) this.target;
                // Holds the registry's lock for both the scan and the dispatch. Matches are
                // gathered into a separate list first, so the map iteration finishes before any
                // receiver runs.
                synchronized (registry) {
                    final ArrayList list = new ArrayList();
                    for (final Map.Entry entry : (Set<Map.Entry>) ((Map) registry.receivers).entrySet()) {
                        // A receiver is chosen when its IntentFilter lists the action. With two
                        // matches, both get the same context and intent, in the list's order.
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            list.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    for (int size = list.size(), i = 0; i < size; ++i) {
                        ((BroadcastReceiver) list.get(i)).onReceive(context, intent);
                    }
                }
                return;
            }
            case 1: {
                // Both arguments are checked first, so a null context or intent throws
                // NullPointerException before any tracker state changes.
                Objects.requireNonNull(context, "context");
                Objects.requireNonNull(intent, "intent");
                final BroadcastReceiverConstraintTracker<Boolean> tracker = (BroadcastReceiverConstraintTracker<Boolean>) this.target;
                // The tracker type selects the storage (default), battery (1) or charging (0)
                // handling.
                switch (tracker instanceof BatteryChargingTracker ? 0 : tracker instanceof BatteryNotLowTracker ? 1 : 2) {
                    default: {
                        // Storage branch: DEVICE_STORAGE_LOW sets false and DEVICE_STORAGE_OK sets
                        // true. A null or other action returns without touching state.
                        if (intent.getAction() == null) {
                            return;
                        }
                        final Logger logger = Logger.get();
                        final String constant = Logger.tagWithPrefix("StorageNotLowTracker");
                        intent.getAction();
                        logger.getClass();
                        final String action2 = intent.getAction();
                        if (action2 != null) {
                            // Switching on hashCode narrows the candidates, and the equals check
                            // stops a different string that shares the same hash from matching.
                            switch (action2.hashCode()) {
                                case -1181163412: {
                                    if (action2.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                        tracker.setState(Boolean.FALSE);
                                        return;
                                    }
                                    break;
                                }
                                case -730838620: {
                                    if (action2.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        tracker.setState(Boolean.TRUE);
                                        return;
                                    }
                                    break;
                                }
                            }
                        }
                        return;
                    }
                    case 1: {
                        // Battery-not-low branch: BATTERY_OKAY sets true, BATTERY_LOW sets false,
                        // and other actions are ignored.
                        if (intent.getAction() == null) {
                            return;
                        }
                        final Logger logger2 = Logger.get();
                        final String constant2 = Logger.tagWithPrefix("BatteryNotLowTracker");
                        intent.getAction();
                        logger2.getClass();
                        final String action3 = intent.getAction();
                        if (action3 != null) {
                            switch (action3.hashCode()) {
                                case -1980154005: {
                                    if (action3.equals("android.intent.action.BATTERY_OKAY")) {
                                        tracker.setState(Boolean.TRUE);
                                        return;
                                    }
                                    break;
                                }
                                case 490310653: {
                                    if (action3.equals("android.intent.action.BATTERY_LOW")) {
                                        tracker.setState(Boolean.FALSE);
                                        return;
                                    }
                                    break;
                                }
                            }
                        }
                        return;
                    }
                    case 0: {
                        final String action4 = intent.getAction();
                        if (action4 == null) {
                            return;
                        }
                        final Logger logger3 = Logger.get();
                        final String constant3 = Logger.tagWithPrefix("BatteryChrgTracker");
                        logger3.getClass();
                        // Charging or power connected sets true, and discharging or power
                        // disconnected sets false. Unlisted actions fall to the default and change
                        // nothing.
                        switch (action4) {
                            default: {
                                break;
                            }
                            case "android.os.action.DISCHARGING": {
                                tracker.setState(Boolean.FALSE);
                                break;
                            }
                            case "android.intent.action.ACTION_POWER_DISCONNECTED": {
                                tracker.setState(Boolean.FALSE);
                                break;
                            }
                            case "android.os.action.CHARGING": {
                                tracker.setState(Boolean.TRUE);
                                break;
                            }
                            case "android.intent.action.ACTION_POWER_CONNECTED": {
                                tracker.setState(Boolean.TRUE);
                                break;
                            }
                        }
                        return;
                    }
                }
            }
            case 0: {
                // Reached from the receiver that ReceiverRegistration.register creates with kind
                // 0, for both the power-save broadcasts and the time broadcasts it listens for.
                final AutoModeRegistration registration = (AutoModeRegistration) this.target;
                final int mode = registration.mode;
                final DelegateHost host = registration.host;
                // Mode 0 and every other mode make the same updateNightMode(true, true) call.
                switch (mode) {
                    default: {
                        host.updateNightMode(true, true);
                        break;
                    }
                    case 0: {
                        host.updateNightMode(true, true);
                        break;
                    }
                }
                return;
            }
        }
    }
}
