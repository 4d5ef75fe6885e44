/*
 * Robolectric test of the schema upgrade in AirportDatabase. It writes an old airports table with
 * one row by hand and marks the file as user version 4. It then opens the database through
 * getInstance and checks that the row survives with zero in a column the old table lacked. Saving
 * the row again must update it in place rather than add a second row.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.windsock.TestState;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirportDatabaseTest {
    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void upgradeFromVersion4KeepsRowsAndAddsColumns() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric sandbox may lack the databases directory, and openOrCreateDatabase
        // fails when the parent folder is missing.
        context.getDatabasePath("weatherDatabase").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("weatherDatabase"), null);
        old.execSQL("CREATE TABLE airports(_id INTEGER PRIMARY KEY,airportcode TEXT,airportiata TEXT,airportname TEXT,metartext TEXT,taftext TEXT,lastupdated TEXT,sortorder INTEGER)");
        old.execSQL("INSERT INTO airports(airportcode,airportiata,airportname,metartext,taftext,lastupdated,sortorder) VALUES"
                + " ('KSNA','SNA','John Wayne','KSNA 011753Z 18005KT 2SM RA BKN008 15/14 A2992','',1000,3)");
        // Setting the user version and closing the file leaves an existing old-format database for
        // AirportDatabase to open.
        old.setVersion(4);
        old.close();

        AirportDatabase db = AirportDatabase.getInstance(context);
        ArrayList rows = db.getAllAirports();
        assertEquals(1, rows.size());
        MetarTafReport kept = (MetarTafReport) rows.get(0);
        // conditions reads 0 for the kept row, because the old table has no such column.
        assertEquals("KSNA SNA John Wayne 1000 3 0", kept.airportCode + " " + kept.iataCode + " " + kept.airportName + " "
                + kept.lastUpdatedMillis + " " + kept.rank + " " + kept.conditions);

        // dismissedMillis is changed before saving to check that it is written and read back as
        // 77.
        kept.dismissedMillis = 77;
        db.saveAirport(kept, context);
        MetarTafReport saved = db.getAirport("KSNA");
        assertEquals(1, db.getAllAirports().size());
        // After the save, conditions holds 68 (4 + 64), computed from the report rather than left
        // at the 0 read from the upgrade.
        assertEquals(4 + 64, saved.conditions);
        assertEquals(77, saved.dismissedMillis);
    }
}
