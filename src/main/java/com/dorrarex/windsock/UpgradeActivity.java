package com.dorrarex.windsock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.weather.LocaleContextWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.events.ActivityClickListener;

import license.PermissionHelper;

import java.util.List;

/**
 * Class for showing the Upgrade activity, which allows the user to go to Google Play to purchase the Pro version.
 */
public class UpgradeActivity
        extends AppCompatActivity {
    @Override
    public final void attachBaseContext(Context base) {
        // Wrapping the base context applies the app's chosen language to this screen.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        Button upgradeButton = (Button) findViewById(R.id.buttonUpgrade);
        upgradeButton.setOnClickListener(new ActivityClickListener(this, 5));

        TextView benefits = (TextView) findViewById(R.id.textViewUpgradeBenefits);
        // The upgrade_benefits string holds HTML markup, which fromHtml turns into styled text.
        benefits.setText(Html.fromHtml(getResources().getString(R.string.upgrade_benefits)));

        //if the user is already Pro, show the thank-you state
        if (PermissionHelper.isPro(this)) {
            showUpgradeThanks();

            //disable the AdView button if the user is Pro
            if (MainActivity.adView != null) {//avoid a NullPointerException
                // adView is null when MainActivity has not created an ad view.
                MainActivity.adView.setEnabled(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        //if the user is already Pro, show the thank-you state
        if (PermissionHelper.isPro(this)) {
            // The check repeats on resume, so returning from the store after buying updates the
            // screen without a restart.
            showUpgradeThanks();

            //disable the AdView button if the user is Pro
            if (MainActivity.adView != null) {//avoid a NullPointerException
                MainActivity.adView.setEnabled(false);
            }
        }
    }

    public final void showUpgradeThanks() {
        Button upgradeButton = (Button) findViewById(R.id.buttonUpgrade);
        // The button is disabled so a Pro user cannot open the store listing again.
        upgradeButton.setEnabled(false);
        upgradeButton.setText(getString(R.string.upgrade_thanks));
    }

    /**
     * Handler for the Upgrade button -- directs the user to Google Play to purchase the upgrade
     *
     * @param view Upgrade App button on the Upgrade Activity screen
     */
    public void onUpgradeAppButtonClicked(final View view) {
        //Log upgrade button click to Analytics

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(view.getContext());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "com.dorrarex.windsockpro");
        analytics.logEvent("APP_STORE_CLICK", bundle);

        //open app store listing for Windsock Pro in the Play Store app
        String appPackageName = "com.dorrarex.windsockpro";
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + appPackageName));

        /*
         * Check whether there's a Google Play app on the device.
         */

        boolean marketFound = false;

        //iterate through all the apps that support the specified URL
        final List<ResolveInfo> otherApps = getPackageManager().queryIntentActivities(goToMarket, 0);
        for (ResolveInfo otherApp : otherApps) {
            //look for the Google Play package name and launch it if it exists
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK opens the store in its own task rather than on top of this activity.
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The explicit component pins the intent to Play, so no app chooser is shown.
                goToMarket.setComponent(componentName);
                startActivity(goToMarket);
                marketFound = true;
                break;

            }
        }

        //no Google Play app exists - just start a regular web intent and explain it to user
        if (!marketFound) {
            //prepare an AlertDialog for displaying to the user
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(getString(R.string.upgrade_alert_no_play_store));
            dialogBuilder.setPositiveButton("OK", null);
            dialogBuilder.create().show();//build the AlertDialog and show it

            //open the store listing in a browser instead
            Intent upgradeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorrarex.windsockpro"));
            // The browser opens on top of the dialog, so the dialog is seen when the user comes
            // back.
            startActivity(upgradeIntent);

        }

        //show the post-purchase notice
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // The post-purchase notice is shown on both paths, after the store or browser has been
        // launched.
        dialogBuilder.setMessage(getString(R.string.upgrade_alert_post_purchase));
        dialogBuilder.setPositiveButton("OK", null);
        dialogBuilder.create().show();
    }

}
