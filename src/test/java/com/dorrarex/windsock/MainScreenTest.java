/*
 * Robolectric UI test that saves two airports with ranks 0 and 1 before MainActivity starts. It
 * then reads the code text from every row of two lists. The METAR list must show the ICAO codes
 * alone, and the airports list must add the IATA code after a slash, both in rank order.
 */
package com.dorrarex.windsock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.weather.AirportDatabase;
import app.weather.AirportsFragment;
import app.weather.MetarTafReport;
import app.weather.PreferencesProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void savedAirportsShowInMetarAndTafLists() {
        Context context = RuntimeEnvironment.getApplication();
        // Marking the intro as seen keeps MainActivity from launching the intro in place of the
        // main screen.
        PreferencesProvider.getPreferences(context).edit().putInt("LastIntroSeen", 1).commit();
        AirportDatabase db = AirportDatabase.getInstance(context);
        db.saveAirport(new MetarTafReport("KJFK", "JFK", 0, "John F Kennedy Intl",
                "KJFK 121251Z 31012KT 10SM FEW050 04/M07 A3012", "TAF KJFK 121120Z 1212/1318 30012KT P6SM FEW050"), context);
        db.saveAirport(new MetarTafReport("EGLL", "LHR", 1, "London Heathrow",
                "EGLL 121250Z 24015KT 9999 BKN012 09/07 Q1008", "TAF EGLL 121100Z 1212/1318 24015KT 9999 BKN012"), context);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper lets posted work, such as filling the lists, finish before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[KJFK, EGLL]", codes((ListView) MetarFragment.rootView.findViewById(R.id.listViewAirports)));
        assertEquals("[KJFK / JFK, EGLL / LHR]", codes((ListView) AirportsFragment.rootView.findViewById(R.id.listViewAirports)));
    }

    private static String codes(ListView list) {
        StringBuilder codes = new StringBuilder("[");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter inflate each row, so rows are read
            // whether or not the screen laid them out.
            View row = list.getAdapter().getView(i, null, list);
            codes.append(i > 0 ? ", " : "").append(((TextView) row.findViewById(R.id.textViewAirportCode)).getText());
        }
        return codes.append(']').toString();
    }
}
