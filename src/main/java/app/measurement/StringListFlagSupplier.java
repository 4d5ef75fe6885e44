package app.measurement;

import com.google.android.gms.internal.measurement.zzoi;

import java.util.List;

public final class StringListFlagSupplier implements FlagSupplier {
    public static final StringListFlagSupplier INSTANCE = new StringListFlagSupplier();

    @Override
    public final Object get() {
        // Reading the registry makes sure its static setup has run.
        List list = FlagRegistry.flags;
        return zzoi.zzc();
    }
}
