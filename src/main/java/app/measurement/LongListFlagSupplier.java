package app.measurement;

import com.google.android.gms.internal.measurement.zzpa;

import java.util.List;

public final class LongListFlagSupplier implements FlagSupplier {
    public static final LongListFlagSupplier INSTANCE = new LongListFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        return zzpa.zzc();
    }
}
