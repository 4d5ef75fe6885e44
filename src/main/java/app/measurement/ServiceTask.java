/*
 * Runs one of two resets on the measurement service client held by a MeasurementOwner, chosen by
 * the int given at construction. Type 0 clears the remote service reference and calls
 * onServiceReset. Any other type performs a disconnect that logs and notifies only if a connection
 * was held.
 */
package app.measurement;

import android.content.ComponentName;

public final class ServiceTask implements Runnable {
    public final int taskType;
    public final MeasurementOwner owner;

    public ServiceTask(MeasurementOwner measurementOwner, int i) {
        this.taskType = i;
        this.owner = measurementOwner;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        MeasurementOwner measurementOwner = this.owner;
        switch (i) {
            case 0:
                MeasurementServiceClient measurementService = measurementOwner.service;
                measurementService.remoteService = null;
                measurementService.onServiceReset();
                return;
            default:
                MeasurementServiceClient measurementService2 = measurementOwner.service;
                // The component name is built only for the log line below.
                ComponentName componentName = new ComponentName(measurementOwner.service.getContext(), "com.google.android.gms.measurement.AppMeasurementService");
                measurementService2.ensureThread();
                // Only a held connection is cleared, logged and reported, so running this again
                // after the reference is already null does nothing further.
                if (measurementService2.remoteService != null) {
                    measurementService2.remoteService = null;
                    measurementService2.getLogger().statusLog.log("Disconnected from device MeasurementService", componentName);
                    // ensureThread is called again before the disconnect callback, as it was
                    // before the reference check.
                    measurementService2.ensureThread();
                    measurementService2.onServiceDisconnected();
                    return;
                }
                return;
        }
    }
}
