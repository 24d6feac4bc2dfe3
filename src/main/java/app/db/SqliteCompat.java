/*
 * Static pass-throughs to Android SQLite calls: creating and cancelling a CancellationSignal,
 * reading and setting write-ahead logging, running a raw query with a cursor factory, and deleting
 * a database file.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import java.io.File;

public final class SqliteCompat {
    public static CancellationSignal createCancellationSignal() {
        return new CancellationSignal();
    }
    public static boolean isWalEnabled(SQLiteDatabase database) {
        return database.isWriteAheadLoggingEnabled();
    }
    public static void setWalEnabled(SQLiteOpenHelper helper, boolean isEnabled) {
        helper.setWriteAheadLoggingEnabled(isEnabled);
    }
    /**
     * The argument order is rearranged, with the cursor factory moving to the first position, as
     * rawQueryWithFactory expects.
     */
    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs, String editTable, CancellationSignal cancellationSignal, SQLiteDatabase.CursorFactory cursorFactory) {
        return db.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
    }
    public static void cancelSignal(CancellationSignal signal) {
        signal.cancel();
    }
    /**
     * Returns whether SQLiteDatabase.deleteDatabase reports that it deleted any of the database's
     * files.
     */
    public static boolean deleteDatabase(File file) {
        return SQLiteDatabase.deleteDatabase(file);
    }
}
