/*
 * Implements MeasurementService by passing each call, with its arguments untouched, to a wrapped
 * MeasurementService and returning whatever that service returns. The proxy keeps no state and
 * adds no checks, so its results, side effects and exceptions are all the delegate's.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The class is final, so changing behavior means wrapping a different delegate rather than
 * subclassing.
 */
public final class MeasurementProxy extends AbstractMeasurementProxy {
    // every call is forwarded unchanged to this instance
    public final MeasurementService delegate;

    /**
     * There is no null check here, so a null delegate is accepted and fails with a
     * NullPointerException on the first forwarded call.
     */
    public MeasurementProxy(MeasurementService delegate) {
        this.delegate = delegate;
    }

    /**
     * The raw List and Map return types leave element types unchecked for callers.
     */
    @Override
    public final List listEntries(String conditionalUserProperty, String name) {
        return delegate.listEntries(conditionalUserProperty, name);
    }

    @Override
    public final void sendBundle(String param, String origin, Bundle bundle) {
        delegate.sendBundle(param, origin, bundle);
    }

    @Override
    public final Map mapEntries(String first, String second, boolean flag) {
        return delegate.mapEntries(first, second, flag);
    }

    @Override
    public final void postBundle(String param, String origin, Bundle bundle) {
        delegate.postBundle(param, origin, bundle);
    }

    @Override
    public final int getLimit(String key) {
        return this.delegate.getLimit(key);
    }

    @Override
    public final long nextId() {
        return this.delegate.nextId();
    }

    @Override
    public final void putBundle(Bundle param) {
        delegate.putBundle(param);
    }

    @Override
    public final void begin(String s) {
        delegate.begin(s);
    }

    @Override
    public final void end(String value) {
        delegate.end(value);
    }

    @Override
    public final String getSourceId() {
        return this.delegate.getSourceId();
    }

    @Override
    public final String getLabel() {
        return this.delegate.getLabel();
    }

    @Override
    public final String getTag() {
        return this.delegate.getTag();
    }

    @Override
    public final String getKey() {
        return this.delegate.getKey();
    }
}
