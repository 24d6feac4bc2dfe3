/*
 * Implements the bible table's reads and writes on a Room database. The constructor builds an
 * insertion adapter and a shared DELETE statement, which serve the two write methods. Each read
 * binds its arguments into a pooled RoomSQLiteQuery and passes a Callable to
 * CoroutinesRoom.createFlow. Room reruns that Callable whenever it reports the "bible" table
 * changed, so collectors see new results after insertBibles or populate commit. Every Callable
 * opens a cursor, maps rows to Integer, String or BibleEntity, and closes the cursor in a finally
 * block.
 */
package app.bible;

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

/**
 * Supplies the bodies of BibleRepository's overridden query and write methods, all running against
 * the single database passed to the constructor.
 */
public final class BibleDao extends BibleRepository {


    /**
     * The database shared by both adapters and by every query Callable. Each statement below is
     * compiled and run against it.
     */
    public final RoomDatabase database;

    /**
     * Used only by insertBibles. Because the SQL is INSERT OR REPLACE, a row that hits a
     * constraint conflict replaces the existing row instead of failing the insert.
     */
    public final EntityInsertionAdapter<BibleEntity> insertionAdapter;


    /**
     * A SharedSQLiteStatement that hands out one compiled DELETE across calls. populate must
     * acquire it before use and release it afterwards.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public BibleDao(
            final RoomDatabase database) {
        this.database = database;
        // Builds rows for insertion: createQuery() supplies the SQL and bind() binds one entity to it.
        this.insertionAdapter = new EntityInsertionAdapter<BibleEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and leaves other ids as bound. For
                // example, getId() == 0 inserts NULL, while getId() == 12 inserts 12.
                return "INSERT OR REPLACE INTO `bible`"
                        + " (`id`,`isOldTestament`,`bookName`,`bookOrder`,`bookChapter`,`onlineHtmlUrl`,`onlineAudioUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BibleEntity entity) {
                // Bind positions 1 to 7 must follow the column list in createQuery(). Reordering one side
                // without the other writes values into the wrong columns.
                stmt.bindLong(1, entity.getId());
                // The boolean is stored as 1 or 0, matching the reads, which treat any nonzero
                // value as true.
                final Integer _tmp = entity.isOldTestament() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // A null string goes through bindNull, so the column stores SQL NULL rather than
                // text.
                if (entity.getBookName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getBookName());
                }
                stmt.bindLong(4, entity.getBookOrder());
                stmt.bindLong(5, entity.getBookChapter());
                if (entity.getOnlineHtmlUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getOnlineHtmlUrl());
                }
                if (entity.getOnlineAudioUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getOnlineAudioUrl());
                }
            }
        };

        // With no WHERE clause, this DELETE removes every row in the table.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM bible";
                return query;
            }
        };
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<Integer>> getChapterNumbers(String bookName) {
        final String sql = "\n        SELECT bookChapter\n        FROM bible\n        WHERE bookName = ?\n        ORDER BY bookChapter\n    ";
        // The query has one bind slot. It is bound once here and reused by every rerun of call()
        // on this flow.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        if (bookName == null) {
            statement.bindNull(argIndex);
        } else {
            statement.bindString(argIndex, bookName);
        }
        // false means the query runs outside a transaction. The "bible" entry is the table whose
        // changes make Room rerun call() and emit again.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bible"}, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // cursor.getCount() presizes the list to the number of rows the query
                    // returned.
                    final List<Integer> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Integer _item;
                        // The isNull check keeps a NULL chapter as null instead of letting getInt
                        // turn it into 0.
                        if (cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // finalize runs only when the garbage collector reclaims this Callable, at no fixed
            // time. It is the only place this query calls statement.release().
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<String>> getBookNames(boolean oldTestament) {
        final String sql = "\n        SELECT DISTINCT(bookName)\n        FROM bible\n        WHERE isOldTestament = ?\n        ORDER BY bookOrder\n    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        final int _tmp = oldTestament ? 1 : 0;
        statement.bindLong(argIndex, _tmp);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bible"}, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final List<String> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String _item;
                        if (cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public kotlinx.coroutines.flow.Flow<BibleEntity> observeBible(boolean oldTestament, String bookName, int chapter) {
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE isOldTestament = ?\n               AND bookName = ?\n               AND bookChapter = ?\n            LIMIT 1\n        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        int argIndex = 1;
        final int _tmp = oldTestament ? 1 : 0;
        statement.bindLong(argIndex, _tmp);
        argIndex = 2;
        if (bookName == null) {
            statement.bindNull(argIndex);
        } else {
            statement.bindString(argIndex, bookName);
        }
        argIndex = 3;
        statement.bindLong(argIndex, chapter);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bible"}, new Callable<BibleEntity>() {
            @Override
            public BibleEntity call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are looked up by name because the query uses SELECT *.
                    // getColumnIndexOrThrow throws if the table lacks any of these seven columns.
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int cursorIndexOfIsOldTestament = CursorUtil.getColumnIndexOrThrow(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
                    final int cursorIndexOfBookOrder = CursorUtil.getColumnIndexOrThrow(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineAudioUrl");
                    final BibleEntity _result;
                    // moveToFirst returns false on an empty result, and that case emits null.
                    if (cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(cursorIndexOfId);
                        final boolean _tmpIsOldTestament;
                        final int _tmp;
                        _tmp = cursor.getInt(cursorIndexOfIsOldTestament);
                        _tmpIsOldTestament = _tmp != 0;
                        final String _tmpBookName;
                        if (cursor.isNull(cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = cursor.getString(cursorIndexOfBookName);
                        }
                        final int _tmpBookOrder;
                        _tmpBookOrder = cursor.getInt(cursorIndexOfBookOrder);
                        final int _tmpBookChapter;
                        _tmpBookChapter = cursor.getInt(cursorIndexOfBookChapter);
                        final String _tmpOnlineHtmlUrl;
                        if (cursor.isNull(cursorIndexOfOnlineHtmlUrl)) {
                            _tmpOnlineHtmlUrl = null;
                        } else {
                            _tmpOnlineHtmlUrl = cursor.getString(cursorIndexOfOnlineHtmlUrl);
                        }
                        final String _tmpOnlineAudioUrl;
                        if (cursor.isNull(cursorIndexOfOnlineAudioUrl)) {
                            _tmpOnlineAudioUrl = null;
                        } else {
                            _tmpOnlineAudioUrl = cursor.getString(cursorIndexOfOnlineAudioUrl);
                        }
                        _result = new BibleEntity(_tmpId,_tmpIsOldTestament,_tmpBookName,_tmpBookOrder,_tmpBookChapter,_tmpOnlineHtmlUrl,_tmpOnlineAudioUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public kotlinx.coroutines.flow.Flow<BibleEntity> getBibleById(long id) {
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE id > ?\n            ORDER BY id \n            LIMIT 1\n        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        statement.bindLong(argIndex, id);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bible"}, new Callable<BibleEntity>() {
            @Override
            public BibleEntity call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int cursorIndexOfIsOldTestament = CursorUtil.getColumnIndexOrThrow(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
                    final int cursorIndexOfBookOrder = CursorUtil.getColumnIndexOrThrow(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineAudioUrl");
                    final BibleEntity _result;
                    if (cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(cursorIndexOfId);
                        final boolean _tmpIsOldTestament;
                        final int _tmp;
                        _tmp = cursor.getInt(cursorIndexOfIsOldTestament);
                        _tmpIsOldTestament = _tmp != 0;
                        final String _tmpBookName;
                        if (cursor.isNull(cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = cursor.getString(cursorIndexOfBookName);
                        }
                        final int _tmpBookOrder;
                        _tmpBookOrder = cursor.getInt(cursorIndexOfBookOrder);
                        final int _tmpBookChapter;
                        _tmpBookChapter = cursor.getInt(cursorIndexOfBookChapter);
                        final String _tmpOnlineHtmlUrl;
                        if (cursor.isNull(cursorIndexOfOnlineHtmlUrl)) {
                            _tmpOnlineHtmlUrl = null;
                        } else {
                            _tmpOnlineHtmlUrl = cursor.getString(cursorIndexOfOnlineHtmlUrl);
                        }
                        final String _tmpOnlineAudioUrl;
                        if (cursor.isNull(cursorIndexOfOnlineAudioUrl)) {
                            _tmpOnlineAudioUrl = null;
                        } else {
                            _tmpOnlineAudioUrl = cursor.getString(cursorIndexOfOnlineAudioUrl);
                        }
                        _result = new BibleEntity(_tmpId,_tmpIsOldTestament,_tmpBookName,_tmpBookOrder,_tmpBookChapter,_tmpOnlineHtmlUrl,_tmpOnlineAudioUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<BibleEntity>> searchBibles(long offset) {
        // "id > ?-1" keeps ids greater than or equal to offset. With ids 1 to 100 and offset 10,
        // the query returns ids 10 to 59, which is 50 rows in ascending order.
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE id > ?-1\n            ORDER BY id \n            LIMIT 50\n        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        statement.bindLong(argIndex, offset);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bible"}, new Callable<List<BibleEntity>>() {
            @Override
            public List<BibleEntity> call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int cursorIndexOfIsOldTestament = CursorUtil.getColumnIndexOrThrow(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
                    final int cursorIndexOfBookOrder = CursorUtil.getColumnIndexOrThrow(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineAudioUrl");
                    // The cursor holds at most 50 rows here because of LIMIT 50.
                    final List<BibleEntity> _result = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        final BibleEntity _item;
                        final long _tmpId;
                        _tmpId = cursor.getLong(cursorIndexOfId);
                        final boolean _tmpIsOldTestament;
                        final int _tmp;
                        _tmp = cursor.getInt(cursorIndexOfIsOldTestament);
                        _tmpIsOldTestament = _tmp != 0;
                        final String _tmpBookName;
                        if (cursor.isNull(cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = cursor.getString(cursorIndexOfBookName);
                        }
                        final int _tmpBookOrder;
                        _tmpBookOrder = cursor.getInt(cursorIndexOfBookOrder);
                        final int _tmpBookChapter;
                        _tmpBookChapter = cursor.getInt(cursorIndexOfBookChapter);
                        final String _tmpOnlineHtmlUrl;
                        if (cursor.isNull(cursorIndexOfOnlineHtmlUrl)) {
                            _tmpOnlineHtmlUrl = null;
                        } else {
                            _tmpOnlineHtmlUrl = cursor.getString(cursorIndexOfOnlineHtmlUrl);
                        }
                        final String _tmpOnlineAudioUrl;
                        if (cursor.isNull(cursorIndexOfOnlineAudioUrl)) {
                            _tmpOnlineAudioUrl = null;
                        } else {
                            _tmpOnlineAudioUrl = cursor.getString(cursorIndexOfOnlineAudioUrl);
                        }
                        _item = new BibleEntity(_tmpId,_tmpIsOldTestament,_tmpBookName,_tmpBookOrder,_tmpBookChapter,_tmpOnlineHtmlUrl,_tmpOnlineAudioUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public kotlinx.coroutines.flow.Flow<BibleEntity> observeBibleById(long id) {
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE id < ?\n            ORDER BY id DESC\n            LIMIT 1\n        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        statement.bindLong(argIndex, id);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bible"}, new Callable<BibleEntity>() {
            @Override
            public BibleEntity call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int cursorIndexOfIsOldTestament = CursorUtil.getColumnIndexOrThrow(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
                    final int cursorIndexOfBookOrder = CursorUtil.getColumnIndexOrThrow(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = CursorUtil.getColumnIndexOrThrow(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "onlineAudioUrl");
                    final BibleEntity _result;
                    if (cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(cursorIndexOfId);
                        final boolean _tmpIsOldTestament;
                        final int _tmp;
                        _tmp = cursor.getInt(cursorIndexOfIsOldTestament);
                        _tmpIsOldTestament = _tmp != 0;
                        final String _tmpBookName;
                        if (cursor.isNull(cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = cursor.getString(cursorIndexOfBookName);
                        }
                        final int _tmpBookOrder;
                        _tmpBookOrder = cursor.getInt(cursorIndexOfBookOrder);
                        final int _tmpBookChapter;
                        _tmpBookChapter = cursor.getInt(cursorIndexOfBookChapter);
                        final String _tmpOnlineHtmlUrl;
                        if (cursor.isNull(cursorIndexOfOnlineHtmlUrl)) {
                            _tmpOnlineHtmlUrl = null;
                        } else {
                            _tmpOnlineHtmlUrl = cursor.getString(cursorIndexOfOnlineHtmlUrl);
                        }
                        final String _tmpOnlineAudioUrl;
                        if (cursor.isNull(cursorIndexOfOnlineAudioUrl)) {
                            _tmpOnlineAudioUrl = null;
                        } else {
                            _tmpOnlineAudioUrl = cursor.getString(cursorIndexOfOnlineAudioUrl);
                        }
                        _result = new BibleEntity(_tmpId,_tmpIsOldTestament,_tmpBookName,_tmpBookOrder,_tmpBookChapter,_tmpOnlineHtmlUrl,_tmpOnlineAudioUrl);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void populate() {
        // Every row is deleted. database.setTransactionSuccessful() runs only when the delete
        // completes, while database.endTransaction() and the statement hand-back run either way.
        database.assertNotSuspendingTransaction();
        // The statement is taken before database.beginTransaction() and returned through
        // deleteAdapter.release after database.endTransaction(), so it is handed back even if the delete throws.
        final SupportSQLiteStatement stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows deleted, and this method does not use
            // that count.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(stmt);
        }
    }

    @Override
    public void insertBibles(List<BibleEntity> bible) {
        // The whole list goes to insertionAdapter.insert between database.beginTransaction() and
        // database.endTransaction(). database.setTransactionSuccessful() is skipped if insert throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(bible);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getRequiredClasses() {
        return Collections.emptyList();
    }
}
