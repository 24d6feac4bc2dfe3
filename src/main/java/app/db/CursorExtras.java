/*
 * Attaches a Bundle of extras to a cursor through Cursor.setExtras.
 */
package app.db;

import android.database.Cursor;
import android.os.Bundle;

public final class CursorExtras {
    public static void applyExtras(Cursor cursor, Bundle extras) {
        cursor.setExtras(extras);
    }
}
