/*
 * Seeds the database when it is empty and points the weather URL at a local TextDataServer. It
 * starts MainActivity, triggers the refresh menu item and waits for WorkManager to finish the
 * refresh. The server is stopped and WorkManager is released in a finally block, so both happen
 * even when startup or refresh throws. The window's decor view is then laid out at 1080 x 1920 and
 * drawn to a bitmap. The bitmap is saved as a PNG, and an indented dump of the visible view tree
 * is written to a file and printed.
 */
package com.dorrarex.windsock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weather.AirportDatabase;
import app.weather.MetarTafReport;
import aviationweather.TextDataServer;
import app.weather.PreferencesProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host (README's start command) with the weather server stand-in: saves four airports if none
 * are saved, refreshes, and leaves a screenshot and text dump under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Clears the app's static fields before anything reads them, so the database instance
        // below is a new one.
        TestState.reset();
        Application app = RuntimeEnvironment.getApplication();
        TestState.freshWorkManager(app);
        AirportDatabase db = AirportDatabase.getInstance(app);
        // The four airports get ids 0 to 3 only when no airport is saved yet.
        if (db.getAllAirports().isEmpty()) {
            db.saveAirport(new MetarTafReport("KJFK", "JFK", 0, "John F Kennedy Intl", "", ""), app);
            db.saveAirport(new MetarTafReport("EGLL", "LHR", 1, "London Heathrow", "", ""), app);
            db.saveAirport(new MetarTafReport("EDDF", "FRA", 2, "Frankfurt Main", "", ""), app);
            db.saveAirport(new MetarTafReport("EHAM", "AMS", 3, "Amsterdam Schiphol", "", ""), app);
        }
        TextDataServer server = new TextDataServer(new File("stubs/aviationweather/reports.xml"));
        PreferencesProvider.getPreferences(app).edit().putString("weather_server_url", server.start()).commit();
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            // Polls for up to 30 s until the refresh work is done, then idles so the lists show
            // the fetched reports.
            TestState.awaitRefresh(app);
        } finally {
            // Runs even if startup or the refresh throws, so the server never outlives the test
            // and WorkManager is unbound from this application.
            server.stop();
            TestState.releaseWorkManager();
        }
        View root = activity.getWindow().getDecorView();
        // 1080 x 1920 px is the configured 360 x 640 dp screen at xxhdpi (3 px per dp).
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // With native graphics mode, drawing onto the canvas produces real pixels in the bitmap.
        root.draw(new Canvas(bitmap));
        // Creates target/ first so neither output file fails on a missing directory.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder dump = new StringBuilder();
        dump(root, "", dump);
        Files.write(new File("target/main-screen.txt").toPath(), dump.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(dump);
    }

    /**
     * Walks the view tree depth first, two spaces of indent per level. Views that are not VISIBLE
     * are skipped together with their children. A TextView with text also gets ": " and its text,
     * as in "  TextView: KJFK".
     */
    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(": ").append(((TextView) view).getText());
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
