package app.measurement;

import com.google.android.gms.internal.measurement.zzne;

import java.util.List;

public final class LongFlagSupplier implements FlagSupplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        // The flag value is narrowed from long to int, dropping the upper 32 bits.
        return (int) zzne.zzab();
    }
}
