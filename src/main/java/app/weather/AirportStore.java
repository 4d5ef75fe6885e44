package app.weather;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The bundled airport catalogue (tables airports and countries). On first use the SQL text in
 * assets/airports.sql is run into a SQLite file, which is then opened read-only.
 */
public final class AirportStore {
    public static AirportStore instance;

    private final Context context;
    private SQLiteDatabase database;

    public AirportStore(Context context) {
        this.context = context;
    }

    /**
     * Reopens the file if it was closed elsewhere. It is synchronized so two callers never build
     * the file at once.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            File file = context.getDatabasePath("airports.db");
            // The file is built only when it is absent. An existing file is never rebuilt, even if
            // the asset changes.
            if (!file.exists()) {
                build(file);
            }
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        }
        return database;
    }

    public synchronized void release() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    // Built under a temporary name and renamed when complete, so a failed build is not kept.
    private void build(File file) {
        File temp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        // Removes a temp file left by an interrupted build, so the new build starts empty.
        temp.delete();
        String sql;
        try (InputStream in = context.getAssets().open("airports.sql")) {
            sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("airport catalogue asset missing", e);
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(temp, null);
        try {
            db.beginTransaction();
            // Splits only where a semicolon is followed by whitespace that ends in a newline. A
            // semicolon inside a line stays in its statement.
            for (String statement : sql.split(";\\s*\\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // If a statement throws, ending without success rolls the transaction back and the
            // exception propagates before the rename.
            db.endTransaction();
            db.close();
        }
        temp.renameTo(file);
    }
}
