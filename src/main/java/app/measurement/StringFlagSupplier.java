package app.measurement;

import com.google.android.gms.internal.measurement.zzqj;

import java.util.List;

public final class StringFlagSupplier implements FlagSupplier {
    public static final StringFlagSupplier INSTANCE = new StringFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        return zzqj.zza();
    }
}
