/*
 * Handles clicks on the about screen, with the action code picking one of three paths. Action 0
 * reads a notices list from a raw XML resource, renders it to HTML and shows it in a WebView
 * inside an alert dialog. Action 1 and every other value log an analytics store-click event, then
 * open a store listing. The store intent tries the market scheme first and falls back to the web
 * listing when no app can handle it. The view's context serves all lookups, and the activity is
 * used only to start the store intents.
 */
package app.weather;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorrarex.windsock.AboutActivity;
import com.dorrarex.windsock.R;

import java.io.InputStream;

import de.psdev.licensesdialog.NoticesHtmlBuilder;
import de.psdev.licensesdialog.model.Notices;
import noticesdialog.NoticesDialogHelper;
import noticesdialog.NoticesDialogListener;
import noticesdialog.NoticesDismissListener;
import noticesdialog.NoticesShowListener;
import noticesdialog.NoticesWebChromeClient;

import org.xmlpull.v1.XmlPullParser;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 shows the notices, 1 opens the first store listing, and any
     * other value opens the second.
     */
    public final int action;
    /**
     * Used only to start the store intents; the notices dialog is built from the clicked view's
     * context instead.
     */
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Context context = v.getContext();
                String title = context.getString(R.string.notices_title);
                String close = context.getString(R.string.notices_close);
                String style = context.getString(R.string.notices_default_style);
                Integer noticesResource = R.raw.notices;

                if (noticesResource == null) {
                    throw new IllegalStateException("Notices have to be provided, see setNotices");
                }

                int resourceId = noticesResource;
                Notices notices;

                // Read the notices list from the raw XML resource
                try {
                    Resources resources = context.getResources();

                    // Rejects an id that resolves outside the raw resource folder before trying to
                    // open it as a stream.
                    if (!"raw".equals(resources.getResourceTypeName(resourceId))) {
                        throw new IllegalStateException("not a raw resource");
                    }

                    InputStream stream = resources.openRawResource(resourceId);

                    try {
                        XmlPullParser parser = Xml.newPullParser();

                        // Namespace processing is turned off, so element and attribute names are
                        // read exactly as written in the XML.
                        parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                        parser.setInput(stream, null);
                        // Moves the parser onto the root element so that parseNotices starts on
                        // the first tag rather than on the document start.
                        parser.nextTag();
                        notices = NoticesParser.parseNotices(parser);
                    } finally {
                        stream.close();
                    }
                } catch (Exception e) {
                    // Any read, parse or close failure is rethrown unchecked, so the click fails
                    // outright instead of showing an empty dialog.
                    throw new IllegalStateException(e);
                }

                String html;

                try {
                    NoticesHtmlBuilder htmlBuilder = NoticesHtmlBuilder.create(context);

                    // Each notice is rendered without its full license text.
                    htmlBuilder.setShowFullLicenseText(false);
                    htmlBuilder.setNotices(notices);
                    htmlBuilder.setStyle(style);
                    html = htmlBuilder.build();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }

                NoticesDialogHelper helper = new NoticesDialogHelper(context, html, title, close);
                WebView view = new WebView(context);

                // Allows the page to ask for new windows; such requests go to the chrome client
                // set on the next line.
                view.getSettings().setSupportMultipleWindows(true);
                view.setWebChromeClient(new NoticesWebChromeClient(context));
                // The HTML is loaded as in-memory data with no base URL, so nothing is fetched to
                // render it.
                view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

                dialogBuilder.setTitle(title);
                dialogBuilder.setView(view);

                NoticesDialogListener listener = new NoticesDialogListener();

                // The close label and the listener form the dialog's only button.
                dialogBuilder.setPositiveButton(close, listener);

                AlertDialog dialog = dialogBuilder.create();

                // The same helper is shared by the dismiss and show listeners, so both act on one
                // object over the dialog's life.
                dialog.setOnDismissListener(new NoticesDismissListener(helper));
                dialog.setOnShowListener(new NoticesShowListener(helper, dialog));

                dialog.show();
                break;
            }

            case 1: {
                Context context = v.getContext();
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();

                bundle.putString("item_name", "com.example.atisapp");
                analytics.logEvent("APP_STORE_CLICK", bundle);

                // The market scheme only resolves when a store app is installed; otherwise
                // ActivityNotFoundException leads to the web listing, whose own start is not
                // caught.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.atisapp")));
                } catch (ActivityNotFoundException ex) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.atisapp")));
                }

                break;
            }

            // Catches every action code other than 0 and 1.
            default: {
                Context context = v.getContext();
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();

                bundle.putString("item_name", "com.example.atccallsigns");
                analytics.logEvent("APP_STORE_CLICK", bundle);

                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.atccallsigns")));
                } catch (ActivityNotFoundException ex) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.atccallsigns")));
                }

                break;
            }
        }
    }
}
