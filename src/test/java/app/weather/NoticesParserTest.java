/*
 * Tests of two static helpers on NoticesParser. computeFlags packs a report's current and forecast
 * category and weather bits into one int, using the colour scheme stored in preferences.
 * sortDependencies orders components by the types they require and throws
 * CyclicDependencyException carrying the components caught in a cycle.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dorrarex.windsock.TestState;

import components.Component;
import components.CyclicDependencyException;
import components.DependencyRequirement;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticesParserTest {
    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void computeFlagsPacksCurrentAndForecastWithChosenStandard() {
        Context context = RuntimeEnvironment.getApplication();
        // computeFlags reads this key, so the NWS scheme decides which category bits are set.
        PreferencesProvider.getPreferences(context).edit().putString("color_scheme", "NWS").commit();
        MetarTafReport report = new MetarTafReport("KSNA", "", 0, "", "KSNA 011753Z 18005KT 1/2SM -SN FG VV004 M01/M02 A2992",
                "TAF KSNA 011730Z 0118/0218 26008KT 3SM TSRA BKN020 WS020/27045KT");
        // current LIFR 8 + snow 128; forecast MVFR 2048 + TS 32768 + rain 65536 + wind shear 524288
        assertEquals(8 + 128 + 2048 + 32768 + 65536 + 524288, NoticesParser.computeFlags(report, context));
    }

    /**
     * Builds a component that provides one type and has a required dependency on each listed type.
     */
    private static Component component(Class provided, Class... required) {
        components.ComponentBuilder builder = Component.builder(provided);
        for (Class type : required) {
            builder.addDependency(DependencyRequirement.required(type));
        }
        return builder.build();
    }

    @Test
    public void sortDependenciesAcceptsAcyclicAndReportsCycle() {
        // The chain String needs Integer, Integer needs Long, and Long needs nothing, so this must
        // sort without throwing.
        NoticesParser.sortDependencies(new ArrayList(Arrays.asList(component(String.class, Integer.class),
                component(Integer.class, Long.class), component(Long.class))));
        Component a = component(String.class, Integer.class);
        Component b = component(Integer.class, String.class);
        try {
            // a and b require each other, while the Long component depends on String but is
            // outside the loop, so the exception must hold exactly a and b.
            NoticesParser.sortDependencies(new ArrayList(Arrays.asList(a, b, component(Long.class, String.class))));
            fail("cycle not reported");
        } catch (CyclicDependencyException e) {
            assertEquals(2, e.components.size());
            assertEquals(true, e.components.containsAll(Arrays.asList(a, b)));
        }
    }
}
