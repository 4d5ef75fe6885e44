/*
 * Drives MainActivity, AddAirportActivity and AirportAdapter under Robolectric and checks the
 * saved-airport lists that MetarFragment and AirportsFragment show from AirportDatabase. Each test
 * starts from setUp, which clears the app's static screens and databases, writes preferences and
 * binds a new WorkManager before the database is fetched. The fragments are reached through their
 * static rootView fields. Their rows exist only after layOut measures the list, so the codes and
 * metarRow helpers read text from laid-out child views. Dialogs are read with ShadowDialog after
 * idling the main looper, which is where posted UI work runs.
 */
package com.dorrarex.windsock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.Airport;
import app.weather.AirportAdapter;
import app.weather.AirportDatabase;
import app.weather.AirportViewHolder;
import app.weather.AirportsFragment;
import app.weather.MetarTafReport;
import aviationweather.TextDataServer;
import app.weather.PreferencesProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedAirportsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private AirportDatabase db;

    @Before
    public void setUp() {
        // Must come before AirportDatabase.getInstance, because reset nulls
        // AirportDatabase.instance; without it the previous test's database object would be
        // reused.
        TestState.reset();
        // commit() writes synchronously, so these values are in place before MainActivity reads
        // them.
        PreferencesProvider.getPreferences(context).edit().putInt("LastIntroSeen", 1)
                .putString("sync_frequency", "-1").commit();
        // Gives this test's application its own WorkManager on a validated network, since
        // WorkManager keeps its instance in static fields.
        TestState.freshWorkManager(context);
        db = AirportDatabase.getInstance(context);
    }

    private ActivityController<MainActivity> startMain() {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // the work those steps posted to the main looper.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /**
     * In Robolectric's paused looper mode, posted main-thread tasks run only when the test idles
     * the looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fixed 1080 x 1920 exact measure and layout makes an adapter view create and place its
     * child rows. Without it, getChildCount may be 0 and every row lookup would fail. The same
     * view is returned so calls can be chained.
     */
    private static <T extends View> T layOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static ListView list(View root) {
        return layOut((ListView) root.findViewById(R.id.listViewAirports));
    }

    /**
     * Joins the code text of each laid-out row with commas, for example "EGLL,KJFK", or "" for an
     * empty list. Only rows that fit in the 1920 px layout are counted.
     */
    private static String codes(View root) {
        StringBuilder codes = new StringBuilder();
        ListView list = list(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.append(i > 0 ? "," : "").append(((TextView) list.getChildAt(i).findViewById(R.id.textViewAirportCode)).getText());
        }
        return codes.toString();
    }

    /**
     * Idles first so that a dialog shown by posted work exists before it is looked up.
     */
    private static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), idling the looper each time. On timeout it
     * returns quietly, and the caller's next assertion reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    @Test
    public void searchingAndTappingACatalogueRowAddsTheAirport() throws Exception {
        // start() returns the server's base URL, which is stored under weather_server_url so the
        // app fetches reports from this file.
        TextDataServer server = new TextDataServer(new File("stubs/aviationweather/reports.xml"));
        PreferencesProvider.getPreferences(context).edit().putString("weather_server_url", server.start()).commit();
        ActivityController<MainActivity> main = startMain();
        // Robolectric records the started intent instead of launching it, so the add screen is
        // built from getNextStartedActivity.
        main.get().findViewById(R.id.fab).performClick();
        ActivityController<AddAirportActivity> add = Robolectric.buildActivity(AddAirportActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        // The catalogue adapter is attached to the static airportList later, so the test waits for
        // it before filtering.
        waitFor(() -> AddAirportActivity.airportList.getAdapter() != null);

        ((SearchView) add.get().findViewById(R.id.searchViewAddAirportFilter)).setQuery("KJ", false);
        // The "KJ" filter shrinks the catalogue. Once fewer than 5 items remain, exactly one
        // laid-out row is expected, and tapping it saves KJFK and finishes the add screen.
        waitFor(() -> AddAirportActivity.adapter.getItemCount() < 5);
        RecyclerView rows = layOut(AddAirportActivity.airportList);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();

        assertTrue(add.get().isFinishing());
        assertTrue(db.hasAirport("KJFK"));
        // Pausing and resuming MainActivity is what brings the newly saved airport into both
        // fragment lists.
        main.pause().resume();
        idle();
        assertEquals("KJFK", codes(MetarFragment.rootView));
        // AirportsFragment rows show the ICAO and IATA codes together, as "KJFK / JFK".
        assertEquals("KJFK / JFK", codes(AirportsFragment.rootView));
        String metar = "KJFK 121251Z 31012KT 10SM FEW050 SCT250 04/M07 A3012 RMK AO2 SLP199";
        // The METAR is fetched from the server asynchronously, so the test waits for the first
        // row's text to match the report in reports.xml.
        waitFor(() -> metarRow().equals(metar));
        assertEquals(metar, metarRow());
        server.stop();
    }

    @Test
    public void reusedCatalogueRowClearsTheCheckMarksOfAnAirportWithoutReports() {
        // Two airports: KJFK with its three flags true, and KXYZ with all three false.
        AirportAdapter adapter = new AirportAdapter(new ArrayList<>(Arrays.asList(
                new Airport("KJFK", "JFK", "JOHN F KENNEDY INTL", "New York JFK", "US", 40, -73, true, true, true, "United States"),
                new Airport("KXYZ", "", "NO REPORTS", "No reports", "US", 40, -73, false, false, false, "United States"))), null);
        // The ContextThemeWrapper with AppTheme lets the inflated row resolve theme attributes.
        // One holder is bound to both positions, as RecyclerView does when it recycles a row.
        AirportViewHolder row = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(context, R.style.AppTheme)), 0);
        adapter.onBindViewHolder(row, 0);
        assertNotNull(row.metarView.getDrawable());
        // Rebinding the holder to KXYZ must clear the drawables set for KJFK; otherwise a recycled
        // row would keep stale check marks.
        adapter.onBindViewHolder(row, 1);
        assertNull(row.metarView.getDrawable());
        assertNull(row.tafView.getDrawable());
    }

    /**
     * Reads the METAR text of the first row in MetarFragment's list.
     */
    private static String metarRow() {
        return ((TextView) list(MetarFragment.rootView).getChildAt(0).findViewById(R.id.textViewMETAR)).getText().toString();
    }

    @Test
    public void ifrMetarRowShowsCategoryIconAndColour() {
        // 2SM visibility and an OVC008 ceiling (800 ft) both fall in the IFR flight category
        // (ceiling 500 to under 1000 ft, visibility 1 to under 3 miles).
        db.saveAirport(new MetarTafReport("KLAX", "LAX", 0, "Los Angeles",
                "KLAX 121253Z 00000KT 2SM BR OVC008 14/13 A2998 RMK AO2", ""), context);
        startMain();

        View row = list(MetarFragment.rootView).getChildAt(0);
        assertEquals("IFR", ((TextView) row.findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals(R.drawable.ic_ifr, shadowOf(((ImageView) row.findViewById(R.id.imageViewAirportIconStatus))
                .getDrawable()).getCreatedFromResId());
        assertEquals(context.getColor(R.color.colorCategoryBackgroundIFROPERATIONAL),
                ((ColorDrawable) row.findViewById(R.id.layoutMETARLeftColumn).getBackground()).getColor());
    }

    @Test
    public void tappingATafRowShowsTheFullTaf() {
        String taf = "TAF EGLL 121100Z 1212/1318 24015KT 9999 BKN012 TEMPO 1212/1216 4000 BKN008";
        db.saveAirport(new MetarTafReport("EGLL", "LHR", 0, "London Heathrow", "", taf), context);
        startMain();

        ListView list = list(AirportsFragment.rootView);
        // A click on the first AirportsFragment row opens a dialog holding that airport's TAF.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TextView message = latestDialog().findViewById(android.R.id.message);
        // The expected text breaks the line before each TEMPO group: " TEMPO" becomes " \nTEMPO",
        // so the space stays at the end of the line before.
        assertEquals(taf.replace(" TEMPO", " \nTEMPO"), message.getText().toString());
    }

    @Test
    public void deleteConfirmRemovesAirportAndCancelKeepsIt() {
        db.saveAirport(new MetarTafReport("KJFK", "JFK", 0, "New York JFK", "", ""), context);
        db.saveAirport(new MetarTafReport("EGLL", "LHR", 1, "London Heathrow", "", ""), context);
        startMain();

        // A long click opens the delete confirmation. The negative button cancels it, and both
        // airports stay saved.
        list(MetarFragment.rootView).getChildAt(0).performLongClick();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, db.getAllAirports().size());

        // A long press held to release opens only the delete dialog, not the row's report too.
        ListView list = list(MetarFragment.rootView);
        // A raw touch sequence. ACTION_DOWN is sent, then the looper is advanced 2 s, past the
        // long-press timeout, so the long press fires. ACTION_UP follows with the same down time.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        // Two dialogs in total: the one cancelled above plus the new delete dialog. A third would
        // mean the release had also opened the row's report.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Confirming deletes the pressed first row, KJFK, and both lists must redraw with only
        // EGLL.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(db.hasAirport("KJFK"));
        assertEquals("EGLL", codes(MetarFragment.rootView));
        assertEquals("EGLL / LHR", codes(AirportsFragment.rootView));
    }

    @Test
    public void sortByDateAddedOrdersByIdAsNumbers() {
        // Sort option 0 is set before start, so the first listing uses it.
        PreferencesProvider.getPreferences(context).edit().putInt("sort_option", 0).commit();
        for (int i = 1; i <= 10; i++) {
            // The codes run "KA" + ('Z' - i), so id 1 is KAY and id 10 is KAP, which makes
            // alphabetical order the reverse of id order.
            db.saveAirport(new MetarTafReport("KA" + (char) ('Z' - i), null, i, "", "", ""), context);
        }
        MainActivity activity = startMain().get();
        assertTrue(codes(MetarFragment.rootView).startsWith("KAP,KAQ"));

        // The sort menu item opens a list dialog. Clicking position 3 and the positive button
        // stores sort_option 3 and re-sorts both lists.
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        AlertDialog dialog = latestDialog();
        dialog.getListView().performItemClick(null, 3, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, PreferencesProvider.getPreferences(context).getInt("sort_option", -1));
        // Ids 1 to 10 are compared as numbers. Compared as text, "10" would sort between "1" and
        // "2" and put KAP second.
        assertEquals("KAY,KAX,KAW,KAV,KAU,KAT,KAS,KAR,KAQ,KAP", codes(MetarFragment.rootView));
        assertEquals("KAY,KAX,KAW,KAV,KAU,KAT,KAS,KAR,KAQ,KAP", codes(AirportsFragment.rootView));
    }
}
