package app.measurement;

import com.google.android.gms.internal.measurement.zzoc;

import java.util.List;

public final class IntListFlagSupplier implements FlagSupplier {
    public static final IntListFlagSupplier INSTANCE = new IntListFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        return zzoc.zzb();
    }
}
