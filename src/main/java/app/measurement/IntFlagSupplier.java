package app.measurement;

import com.google.android.gms.internal.measurement.zzou;

import java.util.List;

public final class IntFlagSupplier implements FlagSupplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        return zzou.zza();
    }
}
