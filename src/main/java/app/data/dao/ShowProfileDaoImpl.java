/*
 * Stores and reads show_profile rows, mapping each row to an ElteTor with ten columns. Writes use
 * two statements defined once in the constructor and shared by every call: a bulk INSERT OR
 * REPLACE and an unconditional DELETE. Each write runs inside a write transaction on Room's
 * coroutine executor. getShowById and the three LIKE searches return Flows that watch
 * show_profile, so a committed insert or delete makes them re-run their query and emit a fresh
 * result. countAll is a one-shot suspend read that does not follow later writes. Every member
 * works against the single RoomDatabase passed to the constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;

import app.model.ElteTor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

/**
 * The DAO implementation class
 */
public final class ShowProfileDaoImpl extends ElteTorDao {

    /**
     * Database that every statement, query and transaction in this class runs against; both
     * adapters built in the constructor are tied to it too.
     */
    public final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement and the binding for one ElteTor; insertShowProfiles
     * hands it the whole list and it binds and executes once per element.
     */
    public final EntityInsertionAdapter<ElteTor> showProfileInsertionAdapter;

    /**
     * acquire hands out a cached compiled DELETE when it is free, and release returns it so the
     * next deleteAll can reuse the same compiled form.
     */
    public final SharedSQLiteStatement showProfileDeleteAdapter;

    /**
     * Only the SQL text and the binding logic are defined here; Room compiles each statement when
     * it is first acquired.
     */
    public ShowProfileDaoImpl(final RoomDatabase _db) {
        this.database = _db;
        // The anonymous adapter pairs the SQL from createQuery with bind, so the two must always
        // list the same columns in the same order.
        this.showProfileInsertionAdapter = new EntityInsertionAdapter<ElteTor>(_db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides on a unique or primary-key constraint be
                // removed and replaced by the new one, so re-inserting a show overwrites it
                // instead of failing. The ten placeholders are numbered 1 to 10 in the column
                // order given here.
                return "INSERT OR REPLACE INTO `show_profile` (`showId`,`title`,`subtitle`,`description`,`heroImageUrl`,`imageUrl`,`airTimeStart`,`airTimeEnd`,`airTimeWeekDay`,`backgroundImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder numbers must match the column list in createQuery: index 7 is
            // airTimeStart, index 10 is backgroundImageUrl. Each of the nine strings gets its own
            // null check so an absent value is stored as SQL NULL instead of being passed to
            // bindString.
            @Override
            public void bind(SupportSQLiteStatement statement,
                    ElteTor entity) {
                // showId has no null branch, unlike the nine string columns; its value goes
                // straight to bindLong.
                statement.bindLong(1, entity.getShowId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSubtitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getHeroImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getHeroImageUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImageUrl());
                }
                // The three airTime strings are stored as text exactly as given; nothing here
                // parses or checks their format.
                if (entity.getAirTimeStart() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAirTimeStart());
                }
                if (entity.getAirTimeEnd() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAirTimeEnd());
                }
                if (entity.getAirTimeWeekDay() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAirTimeWeekDay());
                }
                if (entity.getBackgroundImageUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getBackgroundImageUrl());
                }
            }
        };
        // Deletes every row of show_profile, since the statement has no WHERE clause; the
        // surrounding newlines are just whitespace to SQLite.
        this.showProfileDeleteAdapter = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM show_profile\n    ";
            }
        };
    }

    /**
     * Suspends the caller until the whole list has been written; the true flag tells
     * CoroutinesRoom this work is a write transaction, so it runs on Room's transaction executor.
     */
    @Override
    public Object insertShowProfiles(final List<ElteTor> showProfileList,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom
                .execute(this.database, true, new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        // The explicit transaction makes the list all-or-nothing: with three shows
                        // where the second insert throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls back the first, so none is kept. Observers of the
                        // Flows see the batch only once it commits.
                        ShowProfileDaoImpl.this.database.beginTransaction();
                        try {
                            // Elements are inserted in list order with one compiled statement. If
                            // the same key appears twice in the list, the later element replaces
                            // the earlier one. An empty list inserts nothing and still commits.
                            ShowProfileDaoImpl.this.showProfileInsertionAdapter.insert(showProfileList);
                            // Must come after the insert and before endTransaction; only reaching
                            // this line lets the transaction commit.
                            ShowProfileDaoImpl.this.database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            // endTransaction in finally always closes the transaction, whether or
                            // not the insert threw, committing only if setTransactionSuccessful
                            // was reached.
                            ShowProfileDaoImpl.this.database.endTransaction();
                        }
                    }

                }, $completion);
    }

    /**
     * Returns the number of rows removed: 5 when the table held five shows, 0 when it was already
     * empty.
     */
    @Override
    public Object deleteAll(Continuation<? super Integer> $completion) {
        return CoroutinesRoom
                .execute(this.database, true, new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        // Acquired before the transaction opens so one handle serves the whole
                        // call; the finally block hands it back.
                        SupportSQLiteStatement _stmt = ShowProfileDaoImpl.this.showProfileDeleteAdapter.acquire();
                        ShowProfileDaoImpl.this.database.beginTransaction();
                        // Stays null only when executeUpdateDelete throws, and then the exception
                        // propagates, so the null is never returned.
                        Integer i = null;
                        try {
                            // executeUpdateDelete reports how many rows the DELETE affected, which
                            // becomes the boxed result.
                            i = _stmt.executeUpdateDelete();
                            ShowProfileDaoImpl.this.database.setTransactionSuccessful();
                        } finally {
                            ShowProfileDaoImpl.this.database.endTransaction();
                            // Released after endTransaction, inside finally, so the shared
                            // statement is returned even when the delete fails.
                            ShowProfileDaoImpl.this.showProfileDeleteAdapter.release(_stmt);
                        }
                        return i;
                    }

                }, $completion);
    }

    /**
     * Emits the row whose showId equals the argument, or null when there is none, and re-runs the
     * query whenever a write to show_profile commits, even one that touched a different show.
     */
    @Override
    public Flow<ElteTor> getShowById(long showId) {
        // Pooled query with one argument slot. The flow reuses this single statement for every
        // re-run, so it is released only in finalize below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "\n        SELECT * FROM show_profile\n        WHERE showId = ?\n    ",
                        1);
        // Bound once here, before the flow starts; every re-run looks up the same showId.
        _statement.bindLong(1, showId);
        // false means the read is not wrapped in a transaction; the table array tells Room's
        // invalidation tracker which table triggers a re-run.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {
                "show_profile" }, new Callable<ElteTor>() {
                    @Override
                    public ElteTor call() {
                        // A new cursor is opened on every run and closed in finally, so repeated
                        // emissions do not leak cursors.
                        Cursor cursor = DBUtil.query(ShowProfileDaoImpl.this.database, _statement,
                                        false, null);
                        try {
                            // Indices are looked up by name instead of being assumed from the
                            // SELECT * order, and a missing column throws here before any row is
                            // read.
                            int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                            int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                            int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "heroImageUrl");
                            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                            int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(cursor, "airTimeStart");
                            int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(cursor, "airTimeEnd");
                            int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(cursor, "airTimeWeekDay");
                            int _cursorIndexOfBackgroundImageUrl =
                                    CursorUtil.getColumnIndexOrThrow(cursor, "backgroundImageUrl");
                            // Left null when the query returns no row, which is what the flow then
                            // emits.
                            ElteTor _result = null;
                            // Only the first row is read; if more than one row shared this showId,
                            // the rest would be ignored.
                            if (cursor.moveToFirst()) {
                                long _tmpShowId = cursor.getLong(_cursorIndexOfShowId);
                                // Each text column is checked with isNull first, so SQL NULL
                                // becomes a Java null explicitly.
                                String _tmpTitle = null;
                                if (!cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                                }
                                String _tmpSubtitle = null;
                                if (!cursor.isNull(_cursorIndexOfSubtitle)) {
                                    _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
                                }
                                String _tmpDescription = null;
                                if (!cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                                }
                                String _tmpHeroImageUrl = null;
                                if (!cursor.isNull(_cursorIndexOfHeroImageUrl)) {
                                    _tmpHeroImageUrl = cursor.getString(_cursorIndexOfHeroImageUrl);
                                }
                                String _tmpImageUrl = null;
                                if (!cursor.isNull(_cursorIndexOfImageUrl)) {
                                    _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                                }
                                String _tmpAirTimeStart = null;
                                if (!cursor.isNull(_cursorIndexOfAirTimeStart)) {
                                    _tmpAirTimeStart = cursor.getString(_cursorIndexOfAirTimeStart);
                                }
                                String _tmpAirTimeEnd = null;
                                if (!cursor.isNull(_cursorIndexOfAirTimeEnd)) {
                                    _tmpAirTimeEnd = cursor.getString(_cursorIndexOfAirTimeEnd);
                                }
                                String _tmpAirTimeWeekDay = null;
                                if (!cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
                                    _tmpAirTimeWeekDay = cursor.getString(_cursorIndexOfAirTimeWeekDay);
                                }
                                String _tmpBackgroundImageUrl = null;
                                if (!cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                                    _tmpBackgroundImageUrl = cursor
                                            .getString(_cursorIndexOfBackgroundImageUrl);
                                }
                                // Arguments follow the same field order as the bind method of the
                                // insertion adapter; swapping two of the string arguments would
                                // put their values in the wrong fields.
                                _result = new ElteTor(_tmpShowId, _tmpTitle, _tmpSubtitle,
                                        _tmpDescription, _tmpHeroImageUrl, _tmpImageUrl,
                                        _tmpAirTimeStart, _tmpAirTimeEnd, _tmpAirTimeWeekDay,
                                        _tmpBackgroundImageUrl);
                            }
                            // Null here means no matching row, so collectors must handle a missing
                            // show.
                            return _result;
                        } finally {
                            // Closing in finally frees the cursor even when a column lookup
                            // throws.
                            cursor.close();
                        }
                    }

                    // Called when the callable is garbage collected, the point at which no further
                    // re-run can use the statement; releasing it any earlier would break later
                    // emissions.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }

                });
    }

    /**
     * The argument is matched against the title column. It is wrapped as '%' || ?
     * || '%', so it may appear anywhere in the text. For example, "news" matches a title of
     * "Evening News Roundup", because SQLite LIKE ignores ASCII case by default. An empty string
     * matches every row whose title is not NULL. An SQL NULL pattern makes LIKE yield NULL,
     * so no row matches. A % or _ inside the argument acts as a wildcard.
     */
    @Override
    public Flow<List<ElteTor>> searchShowsByTitle(String title) {
        // The LIKE pattern is built inside SQL by concatenation around the bound value, so the
        // search text is passed as a parameter and never spliced into the SQL string.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "\n              SELECT * from show_profile\n              WHERE  title LIKE '%' || ? || '%'\n        ",
                        1);
        // Bound once before the flow starts; every re-run repeats the same search.
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        // Watches show_profile, so an insert or deleteAll re-runs the search and emits a new list.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {
                "show_profile" },
                        new Callable<List<ElteTor>>() {
                            @Override
                            public List<ElteTor> call() {
                                Cursor cursor = DBUtil.query(ShowProfileDaoImpl.this.database,
                                        _statement, false, null);
                                try {
                                    int _cursorIndexOfShowId =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                                    // Same name-based index lookup as getShowById, resolved once
                                    // per run before the loop.
                                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                                    int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                                    int _cursorIndexOfDescription =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                    int _cursorIndexOfHeroImageUrl =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "heroImageUrl");
                                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                                    int _cursorIndexOfAirTimeStart =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeStart");
                                    int _cursorIndexOfAirTimeEnd =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeEnd");
                                    int _cursorIndexOfAirTimeWeekDay =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeWeekDay");
                                    int _cursorIndexOfBackgroundImageUrl =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "backgroundImageUrl");
                                    // Presized from getCount so the list does not have to grow;
                                    // three matching rows give an initial capacity of 3.
                                    List<ElteTor> _result =
                                            new ArrayList<ElteTor>(
                                            cursor.getCount());
                                    // The cursor starts before the first row, so an empty result
                                    // skips the loop and the flow emits an empty list, never null.
                                    while (cursor.moveToNext()) {
                                        final ElteTor _item;
                                        long _tmpShowId = cursor.getLong(_cursorIndexOfShowId);
                                        String _tmpTitle = null;
                                        // Title is read only when not NULL, although rows with a
                                        // NULL title never satisfy the LIKE.
                                        if (!cursor.isNull(_cursorIndexOfTitle)) {
                                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                                        }
                                        String _tmpSubtitle = null;
                                        if (!cursor.isNull(_cursorIndexOfSubtitle)) {
                                            _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
                                        }
                                        String _tmpDescription = null;
                                        if (!cursor.isNull(_cursorIndexOfDescription)) {
                                            _tmpDescription =
                                                    cursor.getString(_cursorIndexOfDescription);
                                        }
                                        String _tmpHeroImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfHeroImageUrl)) {
                                            _tmpHeroImageUrl =
                                                    cursor.getString(_cursorIndexOfHeroImageUrl);
                                        }
                                        String _tmpImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfImageUrl)) {
                                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                                        }
                                        String _tmpAirTimeStart = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeStart)) {
                                            _tmpAirTimeStart =
                                                    cursor.getString(_cursorIndexOfAirTimeStart);
                                        }
                                        String _tmpAirTimeEnd = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeEnd)) {
                                            _tmpAirTimeEnd =
                                                    cursor.getString(_cursorIndexOfAirTimeEnd);
                                        }
                                        String _tmpAirTimeWeekDay = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
                                            _tmpAirTimeWeekDay =
                                                    cursor.getString(_cursorIndexOfAirTimeWeekDay);
                                        }
                                        String _tmpBackgroundImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                                            _tmpBackgroundImageUrl =
                                                    cursor.getString(_cursorIndexOfBackgroundImageUrl);
                                        }
                                        // Each row becomes its own ElteTor, added in the order
                                        // SQLite returns rows; the query has no ORDER BY, so that
                                        // order is not specified.
                                        _item = new ElteTor(_tmpShowId, _tmpTitle,
                                                _tmpSubtitle,
                                                _tmpDescription, _tmpHeroImageUrl, _tmpImageUrl,
                                                _tmpAirTimeStart, _tmpAirTimeEnd, _tmpAirTimeWeekDay,
                                                _tmpBackgroundImageUrl);
                                        _result.add(_item);
                                    }
                                    // The list is built fresh on every run, so a later emission
                                    // never changes one already delivered.
                                    return _result;
                                } finally {
                                    cursor.close();
                                }
                            }

                            // The pooled query lives as long as this callable and goes back to
                            // Room only when the callable is collected.
                            @Override
                            public void finalize() {
                                _statement.release();
                            }

                        });
    }

    /**
     * tag is matched against the subtitle column, with the same '%' || ? || '%' wrapping: "drama"
     * matches a subtitle of "Crime Drama Weekly" since ASCII case is ignored, an empty tag matches
     * every non-NULL subtitle, a null tag matches nothing, and % or _ in the tag act as wildcards.
     */
    @Override
    public Flow<List<ElteTor>> searchShowsByTag(String tag) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "\n              SELECT * from show_profile\n              WHERE  subtitle LIKE '%' || ? || '%'\n        ",
                        1);
        // A null tag takes the bindNull branch, leaving a NULL pattern that matches no row.
        if (tag == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tag);
        }
        // Re-runs on any committed write to show_profile, so edits to subtitles can move rows into
        // or out of the result.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {
                "show_profile" },
                        new Callable<List<ElteTor>>() {
                            @Override
                            public List<ElteTor> call() {
                                Cursor cursor = DBUtil.query(ShowProfileDaoImpl.this.database,
                                        _statement, false, null);
                                try {
                                    int _cursorIndexOfShowId =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                                    int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                                    int _cursorIndexOfDescription =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                    int _cursorIndexOfHeroImageUrl =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "heroImageUrl");
                                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                                    int _cursorIndexOfAirTimeStart =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeStart");
                                    int _cursorIndexOfAirTimeEnd =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeEnd");
                                    int _cursorIndexOfAirTimeWeekDay =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeWeekDay");
                                    int _cursorIndexOfBackgroundImageUrl =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "backgroundImageUrl");
                                    // Capacity taken from the row count of this run only; each
                                    // re-run allocates a new list.
                                    List<ElteTor> _result =
                                            new ArrayList<ElteTor>(
                                            cursor.getCount());
                                    // Rows with a NULL subtitle never reach this loop, because
                                    // NULL LIKE anything is not true.
                                    while (cursor.moveToNext()) {
                                        final ElteTor _item;
                                        long _tmpShowId = cursor.getLong(_cursorIndexOfShowId);
                                        String _tmpTitle = null;
                                        if (!cursor.isNull(_cursorIndexOfTitle)) {
                                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                                        }
                                        String _tmpSubtitle = null;
                                        if (!cursor.isNull(_cursorIndexOfSubtitle)) {
                                            _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
                                        }
                                        String _tmpDescription = null;
                                        if (!cursor.isNull(_cursorIndexOfDescription)) {
                                            _tmpDescription =
                                                    cursor.getString(_cursorIndexOfDescription);
                                        }
                                        String _tmpHeroImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfHeroImageUrl)) {
                                            _tmpHeroImageUrl =
                                                    cursor.getString(_cursorIndexOfHeroImageUrl);
                                        }
                                        String _tmpImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfImageUrl)) {
                                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                                        }
                                        String _tmpAirTimeStart = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeStart)) {
                                            _tmpAirTimeStart =
                                                    cursor.getString(_cursorIndexOfAirTimeStart);
                                        }
                                        String _tmpAirTimeEnd = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeEnd)) {
                                            _tmpAirTimeEnd =
                                                    cursor.getString(_cursorIndexOfAirTimeEnd);
                                        }
                                        String _tmpAirTimeWeekDay = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
                                            _tmpAirTimeWeekDay =
                                                    cursor.getString(_cursorIndexOfAirTimeWeekDay);
                                        }
                                        String _tmpBackgroundImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                                            _tmpBackgroundImageUrl =
                                                    cursor.getString(_cursorIndexOfBackgroundImageUrl);
                                        }
                                        _item = new ElteTor(_tmpShowId, _tmpTitle,
                                                _tmpSubtitle,
                                                _tmpDescription, _tmpHeroImageUrl, _tmpImageUrl,
                                                _tmpAirTimeStart, _tmpAirTimeEnd, _tmpAirTimeWeekDay,
                                                _tmpBackgroundImageUrl);
                                        // Rows are appended in cursor order; the query has no
                                        // ORDER BY.
                                        _result.add(_item);
                                    }
                                    return _result;
                                } finally {
                                    // Closed in finally so a throw while building an ElteTor still
                                    // frees the cursor.
                                    cursor.close();
                                }
                            }

                            // Same rule as the other flows: the pooled query is returned only once
                            // this callable can no longer run.
                            @Override
                            public void finalize() {
                                _statement.release();
                            }

                        });
    }

    /**
     * desp is matched against the description column, anywhere in the text. The same LIKE rules apply:
     * ASCII case is ignored, an empty string matches every non-NULL description, an SQL NULL pattern
     * matches nothing, and % or _ act as wildcards.
     */
    @Override
    public Flow<List<ElteTor>> searchShowsByDescription(String desp) {
        // Each call acquires its own pooled query, so two calls with different desp values give
        // two independent flows.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "\n              SELECT * from show_profile\n              WHERE  description LIKE '%' || ? || '%'\n        ",
                        1);
        if (desp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, desp);
        }
        // Watches show_profile only; a write that leaves every description unchanged still re-runs
        // the search.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {
                "show_profile" },
                        new Callable<List<ElteTor>>() {
                            @Override
                            public List<ElteTor> call() {
                                // Runs the bound query without a cancellation signal; stopping
                                // collection stops further re-runs rather than cancelling a
                                // running query.
                                Cursor cursor = DBUtil.query(ShowProfileDaoImpl.this.database,
                                        _statement, false, null);
                                try {
                                    int _cursorIndexOfShowId =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                                    int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                                    int _cursorIndexOfDescription =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                    int _cursorIndexOfHeroImageUrl =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "heroImageUrl");
                                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                                    int _cursorIndexOfAirTimeStart =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeStart");
                                    int _cursorIndexOfAirTimeEnd =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeEnd");
                                    int _cursorIndexOfAirTimeWeekDay =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "airTimeWeekDay");
                                    int _cursorIndexOfBackgroundImageUrl =
                                            CursorUtil.getColumnIndexOrThrow(cursor, "backgroundImageUrl");
                                    // Sized from this run's row count; zero matches give an empty
                                    // list.
                                    List<ElteTor> _result =
                                            new ArrayList<ElteTor>(
                                            cursor.getCount());
                                    // Loop ends when moveToNext passes the last row; no matching
                                    // row means the list stays empty.
                                    while (cursor.moveToNext()) {
                                        final ElteTor _item;
                                        long _tmpShowId = cursor.getLong(_cursorIndexOfShowId);
                                        String _tmpTitle = null;
                                        if (!cursor.isNull(_cursorIndexOfTitle)) {
                                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                                        }
                                        String _tmpSubtitle = null;
                                        if (!cursor.isNull(_cursorIndexOfSubtitle)) {
                                            _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
                                        }
                                        // Always set here, since a row with a NULL description
                                        // cannot match the LIKE.
                                        String _tmpDescription = null;
                                        if (!cursor.isNull(_cursorIndexOfDescription)) {
                                            _tmpDescription =
                                                    cursor.getString(_cursorIndexOfDescription);
                                        }
                                        String _tmpHeroImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfHeroImageUrl)) {
                                            _tmpHeroImageUrl =
                                                    cursor.getString(_cursorIndexOfHeroImageUrl);
                                        }
                                        String _tmpImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfImageUrl)) {
                                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                                        }
                                        String _tmpAirTimeStart = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeStart)) {
                                            _tmpAirTimeStart =
                                                    cursor.getString(_cursorIndexOfAirTimeStart);
                                        }
                                        String _tmpAirTimeEnd = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeEnd)) {
                                            _tmpAirTimeEnd =
                                                    cursor.getString(_cursorIndexOfAirTimeEnd);
                                        }
                                        String _tmpAirTimeWeekDay = null;
                                        if (!cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
                                            _tmpAirTimeWeekDay =
                                                    cursor.getString(_cursorIndexOfAirTimeWeekDay);
                                        }
                                        String _tmpBackgroundImageUrl = null;
                                        if (!cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                                            _tmpBackgroundImageUrl =
                                                    cursor.getString(_cursorIndexOfBackgroundImageUrl);
                                        }
                                        // Built in the same field order as in the other readers of
                                        // this class.
                                        _item = new ElteTor(_tmpShowId, _tmpTitle,
                                                _tmpSubtitle,
                                                _tmpDescription, _tmpHeroImageUrl, _tmpImageUrl,
                                                _tmpAirTimeStart, _tmpAirTimeEnd, _tmpAirTimeWeekDay,
                                                _tmpBackgroundImageUrl);
                                        _result.add(_item);
                                    }
                                    // Returned list is new on each run and is what the flow emits.
                                    return _result;
                                } finally {
                                    cursor.close();
                                }
                            }

                            // Releases the pooled query when the callable is collected, not after
                            // each run.
                            @Override
                            public void finalize() {
                                _statement.release();
                            }

                        });
    }

    /**
     * One-shot count that suspends until the query finishes; unlike the Flow readers it does not
     * react to later writes.
     */
    @Override
    public Object countAll(Continuation<? super Integer> $completion) {
        // No placeholders, so the acquired query has zero argument slots and no binding step
        // follows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery
                .acquire("\n        SELECT count(*) FROM show_profile\n    ", 0);
        // Passed to execute so cancelling the calling coroutine can also cancel the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom
                .execute(this.database, false, cancellationSignal, new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        Cursor cursor = DBUtil.query(ShowProfileDaoImpl.this.database, _statement, false,
                                        null);
                        // Stays null only when there is no row or the value is NULL; count(*)
                        // always yields one non-NULL row, so an empty table gives 0.
                        Integer result = null;
                        try {
                            // Column 0 is the single count(*) column, read by position because the
                            // result column has no declared name.
                            if (cursor.moveToFirst()) {
                                if (!cursor.isNull(0)) {
                                    result = cursor.getInt(0);
                                }
                            }
                            return result;
                        } finally {
                            cursor.close();
                            // Released right after its single run, unlike the Flow queries,
                            // because this statement is never reused.
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Lists the type converters this DAO needs; it is empty because every column is bound and read
     * directly as text or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
