/*
 * Stores and reads the bottom-bar settings rows in the Room `settings` table: insertAll writes a
 * batch in one transaction, clear deletes every row, and observeAll streams the rows ordered by
 * sortOrder. The insert adapter and the delete statement are built once in the constructor and
 * reused on every call. Writes through either method invalidate the settings table, so an
 * observeAll flow re-runs its query and emits a fresh list.
 */
package bottombar;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SettingsDao over the `settings` table that VisionDatabase_Impl
 * creates (columns identifier, type, sortOrder, imageUrl, webViewUrl).
 */
public final class SettingsDaoImpl implements SettingsDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<SettingsEntity> insertionAdapter;

    private final SharedSQLiteStatement clearStatement;

    public SettingsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SettingsEntity>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a row that breaks a table constraint throw; insertAll then never
                // reaches setTransactionSuccessful, so the whole batch rolls back.
                return "INSERT OR ABORT INTO `settings` (`identifier`,`type`,`sortOrder`,`imageUrl`,`webViewUrl`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SettingsEntity entity) {
                // Placeholders are 1-based and follow the column order in createQuery; identifier
                // has no null branch, so every entity must carry one.
                stmt.bindString(1, entity.getIdentifier());
                if (entity.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getType());
                }
                stmt.bindLong(3, entity.getSortOrder());
                if (entity.getImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getImageUrl());
                }
                if (entity.getWebViewUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getWebViewUrl());
                }
            }
        };
        // Compiled once and shared; acquire and release in clear hand out this statement, or a new
        // one if it is already in use.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM settings";
            }
        };
    }

    @Override
    public void insertAll(final List<SettingsEntity> entries) {
        // Fails fast if called inside a suspending Room transaction, where this blocking call must
        // not run.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // Released in the outer finally so the shared statement goes back even when the delete or
        // the transaction throws.
        final SupportSQLiteStatement stmt = clearStatement.acquire();
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearStatement.release(stmt);
        }
    }

    @Override
    public Flow<List<SettingsEntity>> observeAll() {
        // The query has no bind arguments, hence 0; it lives as long as the flow and is released
        // in finalize.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM settings ORDER BY sortOrder ASC", 0);
        // false means the query runs outside a transaction; the flow calls call again each time
        // the settings table is invalidated.
        return CoroutinesRoom.createFlow(database, false, new String[]{"settings"}, new Callable<List<SettingsEntity>>() {
            @Override
            public List<SettingsEntity> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name, so the order in which SELECT * returns them
                    // doesn't matter; a missing column throws.
                    final int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    final int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    final int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    final int webViewUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "webViewUrl");
                    final List<SettingsEntity> result = new ArrayList<>(cursor.getCount());
                    // An empty table gives an empty list, not null; stored sortOrders 2, 0, 1 come
                    // out as 0, 1, 2.
                    while (cursor.moveToNext()) {
                        result.add(new SettingsEntity(
                                cursor.getString(identifierIndex),
                                cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex),
                                cursor.getInt(sortOrderIndex),
                                cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex),
                                cursor.isNull(webViewUrlIndex) ? null : cursor.getString(webViewUrlIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * No type converters are needed, since every column maps directly to a String or an int.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
