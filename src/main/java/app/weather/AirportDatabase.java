/*
 * Stores saved airports and their report text in an SQLite table, and also acts as the open helper
 * for two hosted measurement databases chosen by mode. Mode 0 is built by the one-argument
 * constructor and reached through getInstance. It owns the airports table at schema version 5, and
 * its read and write methods map each row to and from a MetarTafReport. Modes 1 and 2 cast owner
 * to MeasurementHost or LocalHost in the callbacks and build their tables through SchemaUtils. For
 * those modes, getWritableDatabase deletes and recreates the file when opening fails. The base
 * helper calls onConfigure, then onCreate or onUpgrade/onDowngrade, then onOpen, and each of these
 * switches on mode.
 */
package app.weather;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.google.android.gms.internal.measurement.zznp;
import com.google.android.gms.internal.measurement.zzpg;

import java.util.ArrayList;

import crashlytics.CrashReporter;
import measurement.HostContext;
import measurement.RealClock;
import measurement.SchemaUtils;
import measurement.StopWatch;
import app.measurement.LocalHost;
import app.measurement.MeasurementHost;

/**
 * One class serves three databases: mode picks the schema and the recovery rules, and owner holds
 * the matching host object.
 */
public final class AirportDatabase extends SQLiteOpenHelper {

    /**
     * Shared mode-0 helper, created lazily by getInstance and null until the first call.
     */
    public static AirportDatabase instance;
    /**
     * Selects the branch taken in every overridden callback and in getWritableDatabase.
     */
    public final int mode;
    /**
     * Cast to MeasurementHost when mode is 1 and to LocalHost when mode is 2, so a mismatched pair
     * fails with a ClassCastException inside the callback.
     */
    public final Object owner;

    /**
     * Hosted constructor. Schema version is fixed at 1, so onUpgrade never fires for modes 1 and
     * 2, and mode must be 1 or 2 to match the owner cast in each callback.
     */
    public AirportDatabase(HostContext host, Context context, String name, int mode) {
        super(context, name, null, 1);
        this.mode = mode;
        this.owner = host;
    }

    public AirportDatabase(Context context) {
        // A file saved at an older version is brought up to 5 on first open by the oldVersion
        // checks in onUpgrade.
        super(context, "weatherDatabase", null, 5);
        this.mode = 0;
        // The string owner is never cast, because no mode-0 branch reads owner.
        this.owner = "MainActivity";
    }

    /**
     * Keeps the application context rather than the caller's, so the shared helper does not hold
     * on to an activity. The synchronized method and the inner block lock the same class monitor,
     * so concurrent first calls build one instance.
     */
    public static synchronized AirportDatabase getInstance(Context context) {
        AirportDatabase airportDatabase;
        synchronized (AirportDatabase.class) {
            if (instance == null) {
                instance = new AirportDatabase(context.getApplicationContext());
            }
            airportDatabase = instance;
        }
        return airportDatabase;
    }

    /**
     * Mode 1 refuses to open for an hour after a failed open; on failure it deletes the file and
     * retries once, clearing the failure time on success. Mode 2 passes lock errors through,
     * deletes the file and retries on other errors, and returns null if the retry also fails. Any
     * other mode calls the base helper directly.
     */
    @Override
    public final SQLiteDatabase getWritableDatabase() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 1: {
                MeasurementHost measurementHost = (MeasurementHost) obj;
                StopWatch openTimer = measurementHost.openFailureTimer;
                boolean canOpen;
                // After a failed open, wait an hour before trying again
                if (openTimer.startedAt != 0L) {
                    ((RealClock) openTimer.clock).getClass();
                    // A zero timestamp means no recent failure, so opening is allowed.
                    canOpen = SystemClock.elapsedRealtime() - openTimer.startedAt >= DateUtils.HOUR_IN_MILLIS;
                } else {
                    // startedAt of 0 is the cleared state, which a successful reopen below
                    // restores.
                    canOpen = true;
                }
                if (!canOpen) {
                    // Example: a failure recorded at elapsed time 10,000,000 ms blocks opens until
                    // 13,600,000 ms (10,000,000 + 3,600,000). Throwing SQLiteException gives
                    // callers the same type as a real open failure.
                    throw new SQLiteException("Database open failed");
                }
                try {
                    return super.getWritableDatabase();
                } catch (SQLiteException e) {
                    StopWatch failedTimer = measurementHost.openFailureTimer;
                    ((RealClock) failedTimer.clock).getClass();
                    // Recorded before the file is deleted, so if the retry below also fails, calls
                    // during the next hour are rejected at the canOpen check without touching the
                    // disk.
                    failedTimer.startedAt = SystemClock.elapsedRealtime();
                    measurementHost.getLogger().errorLog.log("Opening the database failed, dropping and recreating it");
                    // Deleting the file makes the retry create a fresh database and run onCreate.
                    // A false return from delete is only logged, and the retry still runs.
                    if (!measurementHost.getContext().getDatabasePath("google_app_measurement.db").delete()) {
                        measurementHost.getLogger().errorLog.logValue("Failed to delete corrupted db file", "google_app_measurement.db");
                    }
                    try {
                        SQLiteDatabase writableDatabase = super.getWritableDatabase();
                        ((MeasurementHost) obj).openFailureTimer.startedAt = 0L;
                        // Reached only after startedAt has been reset to 0, so later calls skip
                        // the one-hour wait.
                        return writableDatabase;
                    } catch (SQLiteException e2) {
                        measurementHost.getLogger().errorLog.logValue("Failed to open freshly created database", e2);
                        // Rethrown with startedAt still set, so the one-hour block stays in force.
                        throw e2;
                    }
                }
            }
            // Mode 2 has no waiting period between failed attempts; every call tries to open
            // again.
            case 2:
                try {
                    return super.getWritableDatabase();
                } catch (SQLiteDatabaseLockedException e3) {
                    // SQLiteDatabaseLockedException is a subclass of SQLiteException, so it must
                    // be caught first. A lock says nothing about the file's contents, and letting
                    // it reach the generic catch would delete a database that is merely busy.
                    throw e3;
                } catch (SQLiteException e4) {
                    LocalHost localHost = (LocalHost) obj;
                    localHost.getLogger().errorLog.log("Opening the local database failed, dropping and recreating it");
                    if (!localHost.getContext().getDatabasePath("google_app_measurement_local.db").delete()) {
                        localHost.getLogger().errorLog.logValue("Failed to delete corrupted local db file", "google_app_measurement_local.db");
                    }
                    try {
                        return super.getWritableDatabase();
                    } catch (SQLiteException e5) {
                        localHost.getLogger().errorLog.logValue("Failed to open local database. Events will bypass local storage", e5);
                        // Null tells the caller to work without the local database, as the logged
                        // message says, so mode-2 callers must check for null.
                        return null;
                    }
                }
            default:
                // Mode 0 gets no recovery: an open failure reaches callers such as saveAirport as
                // an exception.
                return super.getWritableDatabase();
        }
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        // Foreign keys are enabled for mode 0 on each open, because SQLite keeps that setting per
        // connection.
        switch (this.mode) {
            case 0:
                super.onConfigure(db);
                db.setForeignKeyConstraintsEnabled(true);
                return;
            default:
                super.onConfigure(db);
                return;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no schema yet; afterwards the base helper records the
        // version passed to the constructor. Mode 0 also calls it from onUpgrade after dropping
        // the table.
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // These column names must match the reads in getAllAirports and getAirport and the
                // ContentValues keys in saveAirport and the update methods.
                db.execSQL("CREATE TABLE airports(_id INTEGER PRIMARY KEY,airportcode TEXT,airportiata TEXT,airportname TEXT,metartext TEXT,taftext TEXT,lastupdated TEXT,sortorder INTEGER,conditions INTEGER,dismissed TEXT)");
                return;
            case 1:
                SchemaUtils.ensureTables(((MeasurementHost) obj).getLogger(), db);
                return;
            default:
                // Any mode other than 0 and 1 is treated as LocalHost here.
                SchemaUtils.ensureTables(((LocalHost) obj).getLogger(), db);
                return;
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Modes 1 and 2 accept a newer on-disk version and keep its data. Mode 0 uses the base
        // behaviour, which throws on a downgrade.
        switch (this.mode) {
            case 1:
            case 2:
                return;
            default:
                super.onDowngrade(db, oldVersion, newVersion);
                return;
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // Mode 1 checks every table on each open, not only at creation. Each CREATE TABLE IF NOT
        // EXISTS statement and its column list are handed to SchemaUtils.ensureTable, and the
        // statements can repeat without error on an existing file. The last argument is either a
        // MeasurementHost constant or null.
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 1:
                MeasurementHost measurementHost = (MeasurementHost) obj;
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "events", "CREATE TABLE IF NOT EXISTS events ( app_id TEXT NOT NULL, name TEXT NOT NULL, lifetime_count INTEGER NOT NULL, current_bundle_count INTEGER NOT NULL, last_fire_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id, name)) ;", "app_id,name,lifetime_count,current_bundle_count,last_fire_timestamp", MeasurementHost.EVENTS);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "conditional_properties", "CREATE TABLE IF NOT EXISTS conditional_properties ( app_id TEXT NOT NULL, origin TEXT NOT NULL, name TEXT NOT NULL, value BLOB NOT NULL, creation_timestamp INTEGER NOT NULL, active INTEGER NOT NULL, trigger_event_name TEXT, trigger_timeout INTEGER NOT NULL, timed_out_event BLOB,triggered_event BLOB, triggered_timestamp INTEGER NOT NULL, time_to_live INTEGER NOT NULL, expired_event BLOB, PRIMARY KEY (app_id, name)) ;", "app_id,origin,name,value,active,trigger_event_name,trigger_timeout,creation_timestamp,timed_out_event,triggered_event,triggered_timestamp,time_to_live,expired_event", null);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "user_attributes", "CREATE TABLE IF NOT EXISTS user_attributes ( app_id TEXT NOT NULL, name TEXT NOT NULL, set_timestamp INTEGER NOT NULL, value BLOB NOT NULL, PRIMARY KEY (app_id, name)) ;", "app_id,name,set_timestamp,value", MeasurementHost.USER_ATTRIBUTES);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "apps", "CREATE TABLE IF NOT EXISTS apps ( app_id TEXT NOT NULL, app_instance_id TEXT, gmp_app_id TEXT, resettable_device_id_hash TEXT, last_bundle_index INTEGER NOT NULL, last_bundle_end_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id)) ;", "app_id,app_instance_id,gmp_app_id,resettable_device_id_hash,last_bundle_index,last_bundle_end_timestamp", MeasurementHost.APPS);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "queue", "CREATE TABLE IF NOT EXISTS queue ( app_id TEXT NOT NULL, bundle_end_timestamp INTEGER NOT NULL, data BLOB NOT NULL);", "app_id,bundle_end_timestamp,data", MeasurementHost.QUEUE);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "raw_events_metadata", "CREATE TABLE IF NOT EXISTS raw_events_metadata ( app_id TEXT NOT NULL, metadata_fingerprint INTEGER NOT NULL, metadata BLOB NOT NULL, PRIMARY KEY (app_id, metadata_fingerprint));", "app_id,metadata_fingerprint,metadata", null);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "raw_events", "CREATE TABLE IF NOT EXISTS raw_events ( app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL, metadata_fingerprint INTEGER NOT NULL, data BLOB NOT NULL);", "app_id,name,timestamp,metadata_fingerprint,data", MeasurementHost.RAW_EVENTS);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "event_filters", "CREATE TABLE IF NOT EXISTS event_filters ( app_id TEXT NOT NULL, audience_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, event_name TEXT NOT NULL, data BLOB NOT NULL, PRIMARY KEY (app_id, event_name, audience_id, filter_id));", "app_id,audience_id,filter_id,event_name,data", MeasurementHost.EVENT_FILTERS);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "property_filters", "CREATE TABLE IF NOT EXISTS property_filters ( app_id TEXT NOT NULL, audience_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, property_name TEXT NOT NULL, data BLOB NOT NULL, PRIMARY KEY (app_id, property_name, audience_id, filter_id));", "app_id,audience_id,filter_id,property_name,data", MeasurementHost.PROPERTY_FILTERS);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "audience_filter_values", "CREATE TABLE IF NOT EXISTS audience_filter_values ( app_id TEXT NOT NULL, audience_id INTEGER NOT NULL, current_results BLOB, PRIMARY KEY (app_id, audience_id));", "app_id,audience_id,current_results", null);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "app2", "CREATE TABLE IF NOT EXISTS app2 ( app_id TEXT NOT NULL, first_open_count INTEGER NOT NULL, PRIMARY KEY (app_id));", "app_id,first_open_count", MeasurementHost.APP2);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "main_event_params", "CREATE TABLE IF NOT EXISTS main_event_params ( app_id TEXT NOT NULL, event_id TEXT NOT NULL, children_to_process INTEGER NOT NULL, main_event BLOB NOT NULL, PRIMARY KEY (app_id));", "app_id,event_id,children_to_process,main_event", null);
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "default_event_params", "CREATE TABLE IF NOT EXISTS default_event_params ( app_id TEXT NOT NULL, parameters BLOB NOT NULL, PRIMARY KEY (app_id));", "app_id,parameters", null);
                // The extra argument is MeasurementHost.CONSENT_SETTINGS only while zznp.zza()
                // returns true, and null otherwise.
                SchemaUtils.ensureTable(measurementHost.getLogger(), db, "consent_settings", "CREATE TABLE IF NOT EXISTS consent_settings ( app_id TEXT NOT NULL, consent_state TEXT NOT NULL, PRIMARY KEY (app_id));", "app_id,consent_state", zznp.zza() ? MeasurementHost.CONSENT_SETTINGS : null);
                // trigger_uris is checked only while zzpg.zza() returns true; otherwise that table
                // is left as it is.
                if (zzpg.zza()) {
                    SchemaUtils.ensureTable(measurementHost.getLogger(), db, "trigger_uris", "CREATE TABLE IF NOT EXISTS trigger_uris ( app_id TEXT NOT NULL, trigger_uri TEXT NOT NULL, timestamp_millis INTEGER NOT NULL, source INTEGER NOT NULL);", "app_id,trigger_uri,source,timestamp_millis", MeasurementHost.TRIGGER_URIS);
                    return;
                }
                return;
            case 2:
                // The local database holds a single table of typed blob entries.
                SchemaUtils.ensureTable(((LocalHost) obj).getLogger(), db, "messages", "create table if not exists messages ( type INTEGER NOT NULL, entry BLOB NOT NULL)", "type,entry", null);
                return;
            default:
                // Mode 0 does nothing extra on open.
                super.onOpen(db);
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: a file at version 3 fails oldVersion < 3 but passes oldVersion < 4, so its
        // saved airports are dropped and the table is recreated with every column. A file at
        // version 4 keeps its rows and gains conditions and dismissed.
        switch (this.mode) {
            case 0:
                if (oldVersion < 3) {
                    db.execSQL("DROP TABLE IF EXISTS airports");
                    onCreate(db);
                }
                if (oldVersion < 4) {
                    db.execSQL("DROP TABLE IF EXISTS airports");
                    onCreate(db);
                }
                // A recreated table already has these columns
                if (oldVersion == 4) {
                    db.execSQL("ALTER TABLE airports ADD COLUMN conditions INTEGER;");
                    db.execSQL("ALTER TABLE airports ADD COLUMN dismissed TEXT;");
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reads every airport row into a report; with no ORDER BY, rows come in whatever order SQLite
     * returns, and sortorder is only copied into rank. Callers may pass an already open database;
     * otherwise the readable one is opened.
     */
    public final ArrayList getAllAirports(SQLiteDatabase... sQLiteDatabaseArr) {
        ArrayList arrayList = new ArrayList();
        String format = String.format("SELECT * FROM %s", "airports");
        // Only the first database passed is used; any others are ignored.
        if (sQLiteDatabaseArr.length < 1) {
            sQLiteDatabaseArr = new SQLiteDatabase[]{getReadableDatabase()};
        }
        Cursor cursor = sQLiteDatabaseArr[0].rawQuery(format, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    // The placeholder constructor values are overwritten from the row's columns
                    // below.
                    MetarTafReport metarTafReport = new MetarTafReport("", "", -1, "", "", "");
                    metarTafReport.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    metarTafReport.airportCode = cursor.getString(cursor.getColumnIndex("airportcode"));
                    metarTafReport.iataCode = cursor.getString(cursor.getColumnIndex("airportiata"));
                    metarTafReport.airportName = cursor.getString(cursor.getColumnIndex("airportname"));
                    metarTafReport.metarText = cursor.getString(cursor.getColumnIndex("metartext"));
                    metarTafReport.tafText = cursor.getString(cursor.getColumnIndex("taftext"));
                    metarTafReport.lastUpdatedMillis = cursor.getLong(cursor.getColumnIndex("lastupdated"));
                    metarTafReport.rank = cursor.getInt(cursor.getColumnIndex("sortorder"));
                    metarTafReport.conditions = cursor.getInt(cursor.getColumnIndex("conditions"));
                    metarTafReport.dismissedMillis = cursor.getLong(cursor.getColumnIndex("dismissed"));
                    arrayList.add(metarTafReport);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors go to the crash reporter instead of being thrown, so callers always get a
            // list, which may be empty or hold only the rows read before the error.
            CrashReporter.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Upserts by airport code inside one transaction. If the update changes exactly one row, the
     * method commits only after that row's _id can be read back. Any other count, including zero,
     * takes the insert path. conditions is recomputed by NoticesParser.computeFlags from the
     * report and context instead of being taken from the report. Any exception is swallowed and
     * the transaction ends without commit, so nothing is written.
     */
    public final void saveAirport(MetarTafReport metarTafReport, Context context) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("airportcode", metarTafReport.airportCode);
            contentValues.put("airportiata", metarTafReport.iataCode);
            contentValues.put("airportname", metarTafReport.airportName);
            contentValues.put("metartext", metarTafReport.metarText);
            contentValues.put("taftext", metarTafReport.tafText);
            contentValues.put("lastupdated", Long.valueOf(metarTafReport.lastUpdatedMillis));
            contentValues.put("sortorder", Integer.valueOf(metarTafReport.rank));
            int computeConditions = NoticesParser.computeFlags(metarTafReport, context);
            contentValues.put("conditions", Integer.valueOf(computeConditions));
            contentValues.put("dismissed", Long.valueOf(metarTafReport.dismissedMillis));
            // Example: saving a code that is not stored yet updates 0 rows, so the report is
            // inserted as a new row with a fresh _id.
            if (writableDatabase.update("airports", contentValues, "airportcode = ?", new String[]{metarTafReport.airportCode}) == 1) {
                Cursor cursor = null;
                String format = String.format("SELECT %s FROM %s WHERE %s = ?", "_id", "airports", "airportcode");
                try {
                    cursor = writableDatabase.rawQuery(format, new String[]{String.valueOf(metarTafReport.airportCode)});
                    // If the row is not found again, the transaction is never marked successful,
                    // and endTransaction rolls the update back.
                    if (cursor.moveToFirst()) {
                        int i = cursor.getInt(0);
                        writableDatabase.setTransactionSuccessful();
                    }
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            } else {
                // insertOrThrow raises an exception on failure, which skips
                // setTransactionSuccessful so the rollback applies.
                writableDatabase.insertOrThrow("airports", null, contentValues);
                writableDatabase.setTransactionSuccessful();
            }
        } catch (Exception unused) {
        } finally {
            // Always ends the transaction, and commits only if it was marked successful.
            writableDatabase.endTransaction();
        }
    }

    /**
     * Writes only the METAR text, update time and conditions for rows with this code, leaving the
     * TAF and other columns unchanged. conditions is stored as given, unlike saveAirport, which
     * recomputes it. If no row matches, nothing changes.
     */
    public final void updateMetar(MetarTafReport metarTafReport) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("metartext", metarTafReport.metarText);
        contentValues.put("lastupdated", Long.valueOf(metarTafReport.lastUpdatedMillis));
        contentValues.put("conditions", Integer.valueOf(metarTafReport.conditions));
        writableDatabase.update("airports", contentValues, "airportcode = ?", new String[]{String.valueOf(metarTafReport.airportCode)});
    }

    /**
     * Mirrors updateMetar for the TAF text. Both methods write lastupdated, so the most recent
     * refresh of either one sets it.
     */
    public final void updateTaf(MetarTafReport metarTafReport) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("taftext", metarTafReport.tafText);
        contentValues.put("lastupdated", Long.valueOf(metarTafReport.lastUpdatedMillis));
        contentValues.put("conditions", Integer.valueOf(metarTafReport.conditions));
        writableDatabase.update("airports", contentValues, "airportcode = ?", new String[]{String.valueOf(metarTafReport.airportCode)});
    }

    /**
     * True when one or more rows match. String.valueOf turns a null code into the text "null", so
     * a null argument matches only a row stored with that text.
     */
    public final boolean hasAirport(String airportCode) {
        Cursor rawQuery = getReadableDatabase().rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "airports", "airportcode"), new String[]{String.valueOf(airportCode)});
        boolean found = rawQuery.getCount() > 0;
        rawQuery.close();
        return found;
    }

    /**
     * Always returns a report. If no row matches, it keeps the given code and the constructor's
     * placeholder values. On a read error, the fields filled so far remain, and the error is
     * reported with the code attached as a custom key. Uses the writable database, so a mode-0
     * open failure throws instead of returning.
     */
    public final MetarTafReport getAirport(String airportCode) {
        MetarTafReport metarTafReport = new MetarTafReport(airportCode, "", -1, "", "", "");
        String format = String.format("SELECT * FROM %s WHERE %s = ?", "airports", "airportcode");
        Cursor cursor = getWritableDatabase().rawQuery(format, new String[]{String.valueOf(metarTafReport.airportCode)});
        try {
            try {
                if (cursor.moveToFirst()) {
                    metarTafReport.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    // Unlike getAllAirports, a missing column throws IllegalArgumentException
                    // here, which the catch reports.
                    metarTafReport.airportCode = cursor.getString(cursor.getColumnIndexOrThrow("airportcode"));
                    metarTafReport.iataCode = cursor.getString(cursor.getColumnIndexOrThrow("airportiata"));
                    metarTafReport.airportName = cursor.getString(cursor.getColumnIndexOrThrow("airportname"));
                    metarTafReport.metarText = cursor.getString(cursor.getColumnIndexOrThrow("metartext"));
                    metarTafReport.tafText = cursor.getString(cursor.getColumnIndexOrThrow("taftext"));
                    metarTafReport.lastUpdatedMillis = cursor.getLong(cursor.getColumnIndexOrThrow("lastupdated"));
                    metarTafReport.rank = cursor.getInt(cursor.getColumnIndexOrThrow("sortorder"));
                    metarTafReport.conditions = cursor.getInt(cursor.getColumnIndexOrThrow("conditions"));
                    metarTafReport.dismissedMillis = cursor.getLong(cursor.getColumnIndexOrThrow("dismissed"));
                }
            } catch (Exception e) {
                CrashReporter.getInstance().setCustomKey("Airport Code", airportCode);
                CrashReporter.getInstance().recordException(e);
            }
            return metarTafReport;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Stores the report's conditions together with the dismissal time. The passed object's
     * dismissedMillis is not updated, so it differs from the stored value until the row is read
     * again.
     */
    public final void updateDismissed(MetarTafReport metarTafReport) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("conditions", Integer.valueOf(metarTafReport.conditions));
        // The stored value is the current wall-clock time, not the report's own dismissedMillis.
        contentValues.put("dismissed", Long.valueOf(System.currentTimeMillis()));
        writableDatabase.update("airports", contentValues, "airportcode = ?", new String[]{String.valueOf(metarTafReport.airportCode)});
    }

    /**
     * Deletes every row with this code. An error is swallowed and the transaction ends without
     * commit, so those rows stay; a code with no rows commits an empty change.
     */
    public final void deleteAirport(MetarTafReport metarTafReport) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            writableDatabase.delete("airports", "airportcode = ?", new String[]{String.valueOf(metarTafReport.airportCode)});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception unused) {
        } finally {
            writableDatabase.endTransaction();
        }
    }
}
