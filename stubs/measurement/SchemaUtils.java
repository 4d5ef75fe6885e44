// Stand-in for the Firebase measurement database schema helper (not served here).
package measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class SchemaUtils {
    private SchemaUtils() {
    }

    // Limits the database file to its owner.
    public static void ensureTables(MeasurementLog logger, SQLiteDatabase db) {
        File file = new File(db.getPath());
        if (!file.setReadable(false, false)) {
            logger.warningLog.log("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            logger.warningLog.log("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            logger.warningLog.log("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            logger.warningLog.log("Failed to turn on database write permission for owner");
        }
    }

    // Creates the table when missing, checks the listed columns and adds the missing extra ones ({column, ALTER} pairs).
    public static void ensureTable(MeasurementLog logger, SQLiteDatabase db, String table, String createSql, String columnsCsv, String[] extra) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        boolean exists;
        try {
            exists = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        if (!exists) {
            db.execSQL(createSql);
        }
        Set<String> columns = new HashSet<>();
        cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            for (String name : cursor.getColumnNames()) {
                columns.add(name);
            }
        } finally {
            cursor.close();
        }
        for (String column : columnsCsv.split(",")) {
            if (!columns.remove(column)) {
                throw new SQLiteException("Table " + table + " is missing required column: " + column);
            }
        }
        if (extra != null) {
            for (int i = 0; i + 1 < extra.length; i += 2) {
                if (!columns.remove(extra[i])) {
                    db.execSQL(extra[i + 1]);
                }
            }
        }
    }
}
