package app.bible;

import android.database.Cursor;

import j5.n_2;
import j5.o0_2;
import j5.r_2;
import j5.s0_2;
import j5.v0_2;

import app.db.WritableStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the bible table. Each read binds its arguments when called, defers the query to
 * a Callable, and closes the cursor on every path.
 */
public final class BibleDao extends BibleRepository {


    public final o0_2 database;

    public final r_2<BibleEntity> insertionAdapter;


    public final v0_2 deleteAdapter;

    public BibleDao(
            final o0_2 database) {
        this.database = database;
        // Builds rows for insertion: d() supplies the SQL and g() binds one entity to it.
        this.insertionAdapter = new r_2<BibleEntity>(database) {
            @Override
            public String d() {
                // OR REPLACE overwrites a row whose key already exists instead of failing. nullif
                // turns an id of 0 into NULL, so such an entity is written with a NULL id rather
                // than 0.
                return "INSERT OR REPLACE INTO `bible`"
                        + " (`id`,`isOldTestament`,`bookName`,`bookOrder`,`bookChapter`,`onlineHtmlUrl`,`onlineAudioUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void g(WritableStatement stmt, BibleEntity entity) {
                // Bind positions 1 to 7 must follow the column list in d(). Reordering one side
                // without the other writes values into the wrong columns.
                stmt.bindLong(1, entity.getId());
                // The flag is stored as 1 or 0, and the readers treat any non-zero value as true.
                final Integer _tmp = entity.isOldTestament() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // Null strings are bound as NULL explicitly, one check per nullable column.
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

        // The statement has no WHERE clause, so running it removes every row in the table.
        this.deleteAdapter = new v0_2(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM bible";
                return query;
            }
        };
    }

    @Override
    public nt.c_2<List<Integer>> getChapterNumbers(String bookName) {
        // A null bookName binds NULL, and "= NULL" never matches in SQL, so it yields an empty
        // list.
        final String sql = "\n        SELECT bookChapter\n        FROM bible\n        WHERE bookName = ?\n        ORDER BY bookChapter\n    ";
        final s0_2 statement = s0_2.d(sql, 1);
        int argIndex = 1;
        if (bookName == null) {
            statement.bindNull(argIndex);
        } else {
            statement.bindString(argIndex, bookName);
        }
        // The arguments are already bound here, so the Callable always queries with the values
        // passed to this method.
        return n_2.a(this.database, false, new String[]{"bible"}, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                final Cursor cursor = l5.c_2.c(database, statement, false, null);
                try {
                    // Elements can be null when a stored chapter is NULL.
                    final List<Integer> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Integer _item;
                        // Cursor.getInt's result for NULL depends on the implementation, so the
                        // check keeps NULL as null. The same applies to every isNull check below.
                        if (cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block closes the cursor even when reading a row throws.
                    cursor.close();
                }
            }

            // finalize runs only when the garbage collector reclaims this Callable, at no fixed
            // time. It is the only place this query calls statement.i().
            @Override
            public void finalize() {
                statement.i();
            }
        });
    }

    @Override
    public nt.c_2<List<String>> getBookNames(boolean oldTestament) {
        // oldTestament is bound as 1 or 0 to match how insertion stores the flag. Book names come
        // out in bookOrder order, and a null name appears as a null element.
        final String sql = "\n        SELECT DISTINCT(bookName)\n        FROM bible\n        WHERE isOldTestament = ?\n        ORDER BY bookOrder\n    ";
        final s0_2 statement = s0_2.d(sql, 1);
        int argIndex = 1;
        final int _tmp = oldTestament ? 1 : 0;
        statement.bindLong(argIndex, _tmp);
        return n_2.a(this.database, false, new String[]{"bible"}, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor cursor = l5.c_2.c(database, statement, false, null);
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
                statement.i();
            }
        });
    }

    @Override
    public nt.c_2<BibleEntity> observeBible(boolean oldTestament, String bookName, int chapter) {
        // The three arguments bind in placeholder order. A null bookName matches nothing, so the
        // result is null.
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE isOldTestament = ?\n               AND bookName = ?\n               AND bookChapter = ?\n            LIMIT 1\n        ";
        final s0_2 statement = s0_2.d(sql, 3);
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
        return n_2.a(this.database, false, new String[]{"bible"}, new Callable<BibleEntity>() {
            @Override
            public BibleEntity call() {
                final Cursor cursor = l5.c_2.c(database, statement, false, null);
                try {
                    // The column positions are looked up once, before any row is read.
                    final int cursorIndexOfId = l5.b_2.d(cursor, "id");
                    final int cursorIndexOfIsOldTestament = l5.b_2.d(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = l5.b_2.d(cursor, "bookName");
                    final int cursorIndexOfBookOrder = l5.b_2.d(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = l5.b_2.d(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = l5.b_2.d(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = l5.b_2.d(cursor, "onlineAudioUrl");
                    final BibleEntity _result;
                    // An empty result gives null rather than an entity.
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
                statement.i();
            }
        });
    }

    @Override
    public nt.c_2<BibleEntity> getBibleById(long id) {
        // This returns the row with the smallest id strictly greater than the argument, not the
        // row with that id. For example, with ids 1, 2 and 3, passing 1 gives row 2 and passing 3
        // gives null.
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE id > ?\n            ORDER BY id \n            LIMIT 1\n        ";
        final s0_2 statement = s0_2.d(sql, 1);
        int argIndex = 1;
        statement.bindLong(argIndex, id);
        return n_2.a(this.database, false, new String[]{"bible"}, new Callable<BibleEntity>() {
            @Override
            public BibleEntity call() {
                final Cursor cursor = l5.c_2.c(database, statement, false, null);
                try {
                    final int cursorIndexOfId = l5.b_2.d(cursor, "id");
                    final int cursorIndexOfIsOldTestament = l5.b_2.d(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = l5.b_2.d(cursor, "bookName");
                    final int cursorIndexOfBookOrder = l5.b_2.d(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = l5.b_2.d(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = l5.b_2.d(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = l5.b_2.d(cursor, "onlineAudioUrl");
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
                statement.i();
            }
        });
    }

    @Override
    public nt.c_2<List<BibleEntity>> searchBibles(long offset) {
        // For integer ids, "id > offset - 1" means id >= offset. Up to 50 rows come back in
        // ascending id order. For example, offset 10 over ids 1 to 100 gives ids 10 to 59, and
        // passing the last id plus 1 fetches the next 50.
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE id > ?-1\n            ORDER BY id \n            LIMIT 50\n        ";
        final s0_2 statement = s0_2.d(sql, 1);
        int argIndex = 1;
        statement.bindLong(argIndex, offset);
        return n_2.a(this.database, false, new String[]{"bible"}, new Callable<List<BibleEntity>>() {
            @Override
            public List<BibleEntity> call() {
                final Cursor cursor = l5.c_2.c(database, statement, false, null);
                try {
                    final int cursorIndexOfId = l5.b_2.d(cursor, "id");
                    final int cursorIndexOfIsOldTestament = l5.b_2.d(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = l5.b_2.d(cursor, "bookName");
                    final int cursorIndexOfBookOrder = l5.b_2.d(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = l5.b_2.d(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = l5.b_2.d(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = l5.b_2.d(cursor, "onlineAudioUrl");
                    // When nothing matches, the result is an empty list, never null.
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
                statement.i();
            }
        });
    }

    @Override
    public nt.c_2<BibleEntity> observeBibleById(long id) {
        // This returns the row with the largest id strictly below the argument. For example, with
        // ids 1, 2 and 3, passing 3 gives row 2 and passing 1 gives null.
        final String sql = "\n            SELECT * \n            FROM bible\n            WHERE id < ?\n            ORDER BY id DESC\n            LIMIT 1\n        ";
        final s0_2 statement = s0_2.d(sql, 1);
        int argIndex = 1;
        statement.bindLong(argIndex, id);
        return n_2.a(this.database, false, new String[]{"bible"}, new Callable<BibleEntity>() {
            @Override
            public BibleEntity call() {
                final Cursor cursor = l5.c_2.c(database, statement, false, null);
                try {
                    final int cursorIndexOfId = l5.b_2.d(cursor, "id");
                    final int cursorIndexOfIsOldTestament = l5.b_2.d(cursor, "isOldTestament");
                    final int cursorIndexOfBookName = l5.b_2.d(cursor, "bookName");
                    final int cursorIndexOfBookOrder = l5.b_2.d(cursor, "bookOrder");
                    final int cursorIndexOfBookChapter = l5.b_2.d(cursor, "bookChapter");
                    final int cursorIndexOfOnlineHtmlUrl = l5.b_2.d(cursor, "onlineHtmlUrl");
                    final int cursorIndexOfOnlineAudioUrl = l5.b_2.d(cursor, "onlineAudioUrl");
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
                statement.i();
            }
        });
    }

    @Override
    public void populate() {
        // Every row is deleted. database.F() runs only when the delete completes, while
        // database.i() and the statement hand-back run either way.
        database.d();
        // The statement is taken before database.e() and returned through deleteAdapter.f after
        // database.i(), so it is handed back even if the delete throws.
        final WritableStatement stmt = deleteAdapter.a();
        database.e();
        try {
            stmt.executeUpdateDelete();
            database.F();
        } finally {
            database.i();
            deleteAdapter.f(stmt);
        }
    }

    @Override
    public void insertBibles(List<BibleEntity> bible) {
        // The whole list goes to insertionAdapter.h between database.e() and database.i().
        // database.F() is skipped if h throws.
        database.d();
        database.e();
        try {
            insertionAdapter.h(bible);
            database.F();
        } finally {
            database.i();
        }
    }

    /**
     * The result is always an empty list.
     */
    public static List<Class<?>> getRequiredClasses() {
        return Collections.emptyList();
    }
}
