package app.measurement;

import com.google.android.gms.internal.measurement.zzpy;

import java.util.List;

public final class BoolFlagSupplier implements FlagSupplier {
    public static final BoolFlagSupplier INSTANCE = new BoolFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        return zzpy.zzb();
    }
}
