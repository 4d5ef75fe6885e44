/*
 * Robolectric tests of how MetarTafReport reads METAR and TAF text: visibility and ceiling in
 * feet, flight category under three schemes, precipitation and icons, the summary line, and report
 * times and age. The metar helper wraps the groups under test in a fixed report with station,
 * time, wind, temperature and altimeter, so each row varies only those groups. Each table row is
 * asserted with its input as the message, so a failing row names itself.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.TestState;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetarTafReportTest {
    @Before
    public void setUp() {
        TestState.reset();
    }

    private static MetarTafReport metar(String code, String groups) {
        // The TAF text is empty, so only the METAR is parsed.
        return new MetarTafReport(code, "", 0, "", code + " 011753Z 18005KT " + groups + " 20/10 A2992", "");
    }

    @Test
    public void visibilityAndCeilingInFeet() {
        // Statute miles convert at 5280 feet each: 10SM gives 52800, 1 1/2SM gives 7920 and 1/2SM
        // gives 2640, while M1/4SM gives 1319, one less than a quarter mile. Metre values 9999 and
        // 0800 give 32805 and 2624, and CAVOK counts as 52800. Runway range groups 0600V1000FT and
        // M0050 set the result to 600, but P6000 leaves 1/2SM in place, and the 4000 after RMK is
        // not read as visibility.
        Object[][] visibilities = {
                {"10SM CLR", 52800}, {"1 1/2SM BR OVC004", 7920}, {"1/2SM FG", 2640}, {"M1/4SM FG", 1319},
                {"9999 NSC", 32805}, {"0800 FG", 2624}, {"CAVOK R28/0600V1000FT", 52800},
                {"1/2SM R28/0600V1000FT FG", 600}, {"0800 R27/M0050", 600}, {"1/2SM R28/P6000", 2640},
                {"10SM CLR RMK AO2 4000", 52800}};
        for (Object[] c : visibilities) {
            assertEquals((String) c[0], c[1], metar("KSNA", (String) c[0]).getCurrentVisibility());
        }
        Object[][] ceilings = {{"10SM BKN012 OVC020", 1200}, {"10SM FEW010 OVC005", 500}, {"1/4SM FG VV002", 200},
                {"10SM CLR", 99999}, {"10SM SCT030", 99999}};
        for (Object[] c : ceilings) {
            assertEquals((String) c[0], c[1], metar("KSNA", (String) c[0]).getCurrentCeiling());
        }
        // A TAF with a double space; the lowest period wins for both visibility and ceiling.
        MetarTafReport taf = new MetarTafReport("KSNA", "", 0, "", "",
                "TAF KSNA 011730Z 0118/0218 26008KT P6SM SKC  TEMPO 0120/0124 2 1/2SM BR BKN008");
        // The TEMPO period sets both results: its 2 1/2SM is 2.5 × 5280 = 13200 feet and its
        // BKN008 is 800 feet, each lower than the base P6SM SKC.
        assertEquals(13200, taf.getForecastVisibility());
        assertEquals(800, taf.getForecastCeiling());
    }

    @Test
    public void flightCategoryBoundaries() {
        // The rows pair values just either side of each limit. OPERATIONAL: 6SM with BKN031 is
        // VFR, but 5SM or BKN030 is MVFR; 3SM or OVC010 is still MVFR, while 2SM or OVC009 is IFR
        // down to OVC002; OVC001 or 1/4SM is below Cat I. NWS adds LIFR at 3/4SM or OVC004. ICAO:
        // 5000 metres and BKN015 are VFR, while 4900 or BKN014 is IFR.
        String[][] cases = {
                {"OPERATIONAL", "6SM BKN031", "VFR"}, {"OPERATIONAL", "5SM CLR", "MVFR"},
                {"OPERATIONAL", "10SM BKN030", "MVFR"}, {"OPERATIONAL", "3SM CLR", "MVFR"},
                {"OPERATIONAL", "10SM OVC010", "MVFR"}, {"OPERATIONAL", "2SM CLR", "IFR"},
                {"OPERATIONAL", "10SM OVC009", "IFR"}, {"OPERATIONAL", "10SM OVC002", "IFR"},
                {"OPERATIONAL", "10SM OVC001", "< Cat I"}, {"OPERATIONAL", "1/4SM FG", "< Cat I"},
                {"NWS", "1SM CLR", "IFR"}, {"NWS", "3/4SM CLR", "LIFR"}, {"NWS", "10SM OVC005", "IFR"},
                {"NWS", "10SM OVC004", "LIFR"}, {"NWS", "10SM OVC001", "< Cat I"}, {"NWS", "6SM CLR", "VFR"},
                {"ICAO", "4900 NSC", "IFR"}, {"ICAO", "5000 NSC", "VFR"}, {"ICAO", "9999 BKN015", "VFR"},
                {"ICAO", "9999 BKN014", "IFR"}, {"ICAO", "0400 FG", "< Cat I"}};
        for (String[] c : cases) {
            assertEquals(c[0] + " " + c[1], c[2], metar("EGLL", c[1]).getCurrentStatusCode(c[0]));
        }
        // The forecast category applies the same ICAO limits to the TAF, so 5000 metres is VFR and
        // 4900 metres is IFR.
        assertEquals("VFR", new MetarTafReport("EGLL", "", 0, "", "",
                "TAF EGLL 011100Z 0112/0218 24015KT 5000 BKN015").getForecastStatusCode("ICAO"));
        assertEquals("IFR", new MetarTafReport("EGLL", "", 0, "", "",
                "TAF EGLL 011100Z 0112/0218 24015KT 4900 BKN015").getForecastStatusCode("ICAO"));
    }

    @Test
    public void weatherWindShearIconsAndSummary() {
        // Stations RASH and KTSG check that letters inside a station code are not read as RA, SH
        // or TS, and DSNT and text after RMK give no weather. Every WS form maps to WS with the
        // windy icon, and combined groups are joined with a slash, so +TSRA gives TS/RA.
        String[][] cases = { // station, groups, precip, icon
                {"KSNA", "10SM CLR", "", ""}, {"RASH", "10SM CLR", "", ""}, {"KTSG", "10SM CLR", "", ""},
                {"KSNA", "3SM -SHRA BR", "RA", "pouring"}, {"KSNA", "1SM +TSRA", "TS/RA", "lightning_rainy"},
                {"KSNA", "2SM -RASN", "RA/SN", "snowy_rainy"}, {"KSNA", "2SM GR", "ICE", "hail"},
                {"KSNA", "10SM VCTS", "TS", "lightning"}, {"KSNA", "10SM DSNT CLR RMK RAB15 TSNO", "", ""},
                {"KSNA", "10SM CLR WS020/27045KT", "WS", "windy"}, {"KSNA", "10SM CLR WS RWY27", "WS", "windy"},
                {"KSNA", "10SM CLR WS TKOF RWY27", "WS", "windy"}, {"KSNA", "10SM CLR WS ALL RWY", "WS", "windy"}};
        for (String[] c : cases) {
            MetarTafReport report = metar(c[0], c[1]);
            assertEquals(c[0] + " " + c[1], c[2], report.getCurrentPrecip());
            assertEquals(c[0] + " " + c[1], c[3], report.getCurrentWeatherIcon());
        }
        // The static application context is set here, before the summary is built; the earlier
        // cases run without it.
        MainActivity.appContext = RuntimeEnvironment.getApplication();
        MetarTafReport report = new MetarTafReport("KSNA", "", 0, "", "KSNA 011753Z 18005KT 2SM RA BKN008 15/14 A2992",
                "TAF KSNA 011730Z 0118/0218 26008KT P6SM SKC");
        // 2SM with BKN008 gives IFR, shown in italics with its precipitation, and the TAF's P6SM
        // SKC gives VFR.
        assertEquals("<b>KSNA</b> - Current: <i>IFR</i>/RA Forecast: VFR", report.buildSummaryText());
        assertEquals("snowy", new MetarTafReport("KSNA", "", 0, "", "",
                "TAF KSNA 011730Z 0118/0218 26008KT 1SM -SN OVC005").getForecastWeatherIcon());
    }

    @Test
    public void reportTimesAndAge() {
        // Calendar.getInstance() reads the JVM clock, which Robolectric does not control: "now" is the real time.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar expected = (Calendar) now.clone();
        // The expected time for the last-month case is 23:50:00 GMT on the last day of the
        // previous month.
        expected.add(Calendar.MONTH, -1);
        int lastDay = expected.getActualMaximum(Calendar.DAY_OF_MONTH);
        expected.set(Calendar.DAY_OF_MONTH, lastDay);
        expected.set(Calendar.HOUR_OF_DAY, 23);
        expected.set(Calendar.MINUTE, 50);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        // Day of month today with 0000Z must resolve to today's midnight in GMT.
        String today = String.format("KSNA %02d0000Z 18005KT 10SM CLR 20/10 A2992", now.get(Calendar.DAY_OF_MONTH));
        Calendar midnight = (Calendar) now.clone();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), new MetarTafReport("KSNA", "", 0, "", today, "").getMetarTimeMillis());

        Context context = RuntimeEnvironment.getApplication();
        Calendar issued = (Calendar) now.clone();
        // The day, hour and minute are all taken from the shifted time, so a report issued 90
        // minutes ago reads as 1 hour, 30 minutes old even just after midnight.
        issued.add(Calendar.MINUTE, -90);
        MetarTafReport taf = new MetarTafReport("KSNA", "", 0, "", "", String.format("TAF KSNA %02d%02d%02dZ 0118/0218 P6SM SKC",
                issued.get(Calendar.DAY_OF_MONTH), issued.get(Calendar.HOUR_OF_DAY), issued.get(Calendar.MINUTE)));
        assertEquals("1 hour, 30 minutes old", taf.getAgeText(context));

        // A report dated after today is from last month (e.g. the last day of that month, read on the 1st).
        // (On the month's last days no day of last month comes after today.)
        if (now.get(Calendar.DAY_OF_MONTH) < lastDay) {
            String lastMonth = String.format("KSNA %02d2350Z 18005KT 10SM CLR 20/10 A2992", lastDay);
            assertEquals(expected.getTimeInMillis(), new MetarTafReport("KSNA", "", 0, "", lastMonth, "").getMetarTimeMillis());
        }
    }
}
