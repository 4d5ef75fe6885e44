/*
 * Builds two lookup tables at class load that turn enum ordinals into fixed numbers 1–4, so a
 * switch can branch on stable values instead of ordinals. The first table covers four constants of
 * zzfc.zza.zze, the second covers DEBUG, ERROR, WARN and VERBOSE of zzs. Slots for any other
 * constants stay 0.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzfc;
import com.google.android.gms.internal.measurement.zzs;

public abstract class SwitchMapHolder {
    /**
     * The array is sized from the enum's own values(), so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfc$zza$zze = new int[zzfc.zza.zze.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzs;

    static {
        try {
            // Each assignment is guarded: if that constant is absent from the enum at run time,
            // NoSuchFieldError is swallowed and its slot stays 0 instead of failing class setup.
            $SwitchMap$com$google$android$gms$internal$measurement$zzfc$zza$zze[zzfc.zza.zze.AD_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfc$zza$zze[zzfc.zza.zze.ANALYTICS_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfc$zza$zze[zzfc.zza.zze.AD_USER_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfc$zza$zze[zzfc.zza.zze.AD_PERSONALIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The second table is filled the same way, with the same fallback to 0.
        $SwitchMap$com$google$android$gms$internal$measurement$zzs = new int[zzs.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.VERBOSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
