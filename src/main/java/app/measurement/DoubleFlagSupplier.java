package app.measurement;

import com.google.android.gms.internal.measurement.zzoo;

import java.util.List;

public final class DoubleFlagSupplier implements FlagSupplier {
    public static final DoubleFlagSupplier INSTANCE = new DoubleFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        return zzoo.zzb();
    }
}
