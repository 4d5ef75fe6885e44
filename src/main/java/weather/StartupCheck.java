package weather;

import android.view.View;

import com.dorrarex.windsock.MainActivity;

import license.PermissionHelper;

// Start-up checks after the ad slot is found: Pro users get no ad (ads and consent are stand-ins).
public final class StartupCheck implements Runnable {
    private final MainActivity activity;

    public StartupCheck(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only Pro users lose the ad slot. For others its visibility is left as it was.
        // MainActivity.adView must be set before this runs.
        if (PermissionHelper.isPro(activity))
            MainActivity.adView.setVisibility(View.GONE);
    }
}
