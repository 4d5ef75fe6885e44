package license;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionHelper {
    // The separate Pro app that UpgradeActivity sells.
    public static final String PRO_PACKAGE = "com.dorrarex.windsockpro";

    private PermissionHelper() {
    }

    // Pro means the Pro app is installed and signed with the same key as this app.
    public static boolean isPro(Context context) {
        try {
            // checkSignatures gives a non-match code when the Pro app is not installed. An
            // exception also counts as not Pro.
            return context.getPackageManager().checkSignatures(context.getPackageName(), PRO_PACKAGE)
                    == PackageManager.SIGNATURE_MATCH;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
