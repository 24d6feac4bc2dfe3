/*
 * Reads and writes show profile rows in the show_profile table through a Room database passed in
 * at construction. Writes run as suspending calls inside a transaction: a batch upsert uses a
 * cached insert adapter, and a delete-all uses one shared statement, both built in the
 * constructor. Reads come in two kinds. Some return Flows that re-run their query whenever
 * show_profile changes; others return a single suspending result, for an id list or a row count.
 * Each read maps a cursor row to a ShowProfile by finding all eleven columns by name and turning
 * SQL NULL into a null string.
 */
package app.episode.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import podcast.ShowProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance is bound to one database, and the statements it caches belong to that database and
 * are reused across calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowProfileDaoImpl extends ShowProfileDao {
  // Database that every statement is compiled against and that runs every query and transaction;
  // the adapter and shared statement below are built from this same instance.
  public final RoomDatabase __db;

  // Holds the upsert statement so one compiled statement serves every profile in a batch instead
  // of one per row.
  public final EntityInsertionAdapter<ShowProfile> __insertionAdapterOfShowProfile;

  // Pooled delete-all statement; each use must pair acquire with release so the next clearProfiles
  // call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfClearProfiles;

  // Both cached statements are created here, so they exist before any DAO method runs; they get
  // their SQL text from createQuery.
  public ShowProfileDaoImpl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfShowProfile = new EntityInsertionAdapter<ShowProfile>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, OR REPLACE deletes the existing row and inserts this one, so
        // re-inserting a profile with the same key overwrites every column instead of failing.
        return "INSERT OR REPLACE INTO `show_profile` (`showId`,`sortOrder`,`title`,`subtitle`,`description`,`heroImageUrl`,`imageUrl`,`airTimeStart`,`airTimeEnd`,`airTimeWeekDay`,`pushNotificationTopic`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShowProfile value) {
        // showId and sortOrder are bound as integers with no null branch, while each text field
        // below binds NULL when its getter returns null, so a missing value is stored as SQL NULL
        // rather than as an empty string.
        statement.bindLong(1, value.getShowId());
        statement.bindLong(2, value.getSortOrder());
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubtitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        if (value.getHeroImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getHeroImageUrl());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImageUrl());
        }
        if (value.getAirTimeStart() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAirTimeStart());
        }
        if (value.getAirTimeEnd() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAirTimeEnd());
        }
        if (value.getAirTimeWeekDay() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAirTimeWeekDay());
        }
        if (value.getPushNotificationTopic() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPushNotificationTopic());
        }
      }
    };
    // The statement has no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfClearProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n        DELETE FROM show_profile\n    ";
        return _query;
      }
    };
  }

  // Suspends until the whole list is written; the true flag passed to execute marks the work as a
  // write transaction.
  @Override
  public Object insertProfiles(final List<ShowProfile> profiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // All profiles in the list go in one transaction, so either every row is written or, if
        // any insert throws, none are; an empty list inserts nothing and commits.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShowProfile.insert(profiles);
          // Marking success before endTransaction is what makes it commit; an exception skips this
          // line, and endTransaction then rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearProfiles(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired before the try and released in the finally after the transaction ends, so the
        // statement goes back to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfiles.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; each open Flow over show_profile then re-runs, so getProfiles emits
          // an empty list and getProfile emits null.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearProfiles.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the whole table ordered by sortOrder and emits again after each
  // write to show_profile; rows with equal sortOrder have no fixed order between them.
  @Override
  public Flow<List<ShowProfile>> getProfiles() {
    final String _sql = "\n         SELECT * FROM show_profile\n         ORDER BY sortOrder\n    ";
    // Acquired once per Flow with zero arguments and reused on every re-run, since there is
    // nothing to rebind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what the Flow watches; writes to any other table do not trigger a
    // re-query, and false means no transaction is opened.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_profile"}, new Callable<List<ShowProfile>>() {
      @Override
      public List<ShowProfile> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter, and a
          // missing column throws here instead of reading the wrong value.
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfPushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
          // The cursor's row count pre-sizes the list; an empty table yields an empty list, not
          // null.
          final List<ShowProfile> _result = new ArrayList<ShowProfile>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop ends after the last row.
          while(_cursor.moveToNext()) {
            final ShowProfile _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpSortOrder;
            _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            final String _tmpTitle;
            // Each text column is checked with isNull first, so SQL NULL becomes a Java null
            // instead of a string.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpPushNotificationTopic;
            if (_cursor.isNull(_cursorIndexOfPushNotificationTopic)) {
              _tmpPushNotificationTopic = null;
            } else {
              _tmpPushNotificationTopic = _cursor.getString(_cursorIndexOfPushNotificationTopic);
            }
            // Arguments are passed in the same order the insert adapter binds them, so a profile
            // written by insertProfiles reads back with each field in place.
            _item = new ShowProfile(_tmpShowId,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpPushNotificationTopic);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in the finally frees the cursor even if a column lookup throws; the statement
          // stays acquired for the next re-run.
          _cursor.close();
        }
      }

      // The query is reused on every flow emission, so it is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the profile whose showId matches, or null when none does, and emits again after each
  // write to show_profile; for example, after clearProfiles a collector receives null.
  @Override
  public Flow<ShowProfile> getProfile(final long showId) {
    final String _sql = "\n        SELECT * FROM show_profile\n        WHERE showId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // showId is bound once here, outside the callable, and every re-run of the Flow reuses that
    // binding.
    _statement.bindLong(_argIndex, showId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_profile"}, new Callable<ShowProfile>() {
      @Override
      public ShowProfile call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfPushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
          final ShowProfile _result;
          // Only the first row is read; if several rows shared this showId, the rest would be
          // ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpSortOrder;
            _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpPushNotificationTopic;
            if (_cursor.isNull(_cursorIndexOfPushNotificationTopic)) {
              _tmpPushNotificationTopic = null;
            } else {
              _tmpPushNotificationTopic = _cursor.getString(_cursorIndexOfPushNotificationTopic);
            }
            _result = new ShowProfile(_tmpShowId,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpPushNotificationTopic);
          } else {
            // With no matching row the result is null, and the Flow emits that null as a value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Tying release to this callable keeps the bound showId valid for every emission.
        _statement.release();
      }
    });
  }

  // Suspends and returns the profiles whose showId appears in showIds, reading once rather than
  // watching for changes. The SQL is rebuilt on every call because the number of placeholders
  // depends on the list size.
  @Override
  public Object fetchShowsByIds(final List<Long> showIds,
      final Continuation<? super List<ShowProfile>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * FROM show_profile");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE showId IN (");
    // For three ids, inputSize is 3 and the clause becomes IN (?,?,?).
    final int _inputSize = showIds.size();
    // One "?" placeholder per requested id.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // argCount equals inputSize because the IN list holds the only placeholders; an empty list
    // gives 0 arguments and nothing is bound.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order from index 1, matching the placeholders left to right.
    for (Long _item : showIds) {
      if (_item == null) {
        // A null id binds NULL, and showId IN (NULL) is never true, so that slot matches no row.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cancellation signal lets the running query be abandoned when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShowProfile>>() {
      @Override
      public List<ShowProfile> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfPushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
          final List<ShowProfile> _result = new ArrayList<ShowProfile>(_cursor.getCount());
          // Rows come back in the order SQLite returns them, not the order of showIds. An id with
          // no row is absent, and a repeated id matches its row only once, so for showIds [7, 7,
          // 99] with only 7 stored the list holds one profile.
          while(_cursor.moveToNext()) {
            final ShowProfile _item_1;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpSortOrder;
            _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpPushNotificationTopic;
            if (_cursor.isNull(_cursorIndexOfPushNotificationTopic)) {
              _tmpPushNotificationTopic = null;
            } else {
              _tmpPushNotificationTopic = _cursor.getString(_cursorIndexOfPushNotificationTopic);
            }
            _item_1 = new ShowProfile(_tmpShowId,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpPushNotificationTopic);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released as soon as the cursor closes because this callable runs only once; the Flow
          // reads instead keep their query until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the profiles whose subtitle contains input anywhere, and emits again after each write to
  // show_profile.
  @Override
  public Flow<List<ShowProfile>> searchByAuthor(final String input) {
    // The pattern is built in SQL as '%' || input || '%', so input news becomes '%news%'. SQLite's
    // LIKE ignores ASCII case by default, and a % or _ inside input acts as a wildcard because
    // input is not escaped.
    final String _sql = "\n              SELECT * from show_profile\n              WHERE  subtitle LIKE '%' || ? || '%'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null input makes the whole pattern NULL, and LIKE NULL is never true, so the Flow emits
    // empty lists.
    if (input == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, input);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_profile"}, new Callable<List<ShowProfile>>() {
      @Override
      public List<ShowProfile> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfPushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
          // There is no ORDER BY, so the order of matches is not fixed; no match gives an empty
          // list.
          final List<ShowProfile> _result = new ArrayList<ShowProfile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowProfile _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpSortOrder;
            _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpPushNotificationTopic;
            if (_cursor.isNull(_cursorIndexOfPushNotificationTopic)) {
              _tmpPushNotificationTopic = null;
            } else {
              _tmpPushNotificationTopic = _cursor.getString(_cursorIndexOfPushNotificationTopic);
            }
            _item = new ShowProfile(_tmpShowId,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpPushNotificationTopic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound search text must outlive every re-run, so it is released only with the
        // callable.
        _statement.release();
      }
    });
  }

  // Same substring match as searchByAuthor, applied to description; rows whose description is NULL
  // never match.
  @Override
  public Flow<List<ShowProfile>> searchByDescription(final String input) {
    // For input jazz the pattern becomes '%jazz%', matching any description that contains jazz.
    final String _sql = "\n              SELECT * from show_profile\n              WHERE  description LIKE '%' || ? || '%'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null input yields a NULL pattern, which matches nothing, so every emission is an empty
    // list.
    if (input == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, input);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_profile"}, new Callable<List<ShowProfile>>() {
      @Override
      public List<ShowProfile> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfPushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
          // Matches arrive unordered, and the list is empty when nothing matches.
          final List<ShowProfile> _result = new ArrayList<ShowProfile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowProfile _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpSortOrder;
            _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpPushNotificationTopic;
            if (_cursor.isNull(_cursorIndexOfPushNotificationTopic)) {
              _tmpPushNotificationTopic = null;
            } else {
              _tmpPushNotificationTopic = _cursor.getString(_cursorIndexOfPushNotificationTopic);
            }
            _item = new ShowProfile(_tmpShowId,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpPushNotificationTopic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released with the callable so the bound pattern stays in place for each re-run.
        _statement.release();
      }
    });
  }

  // Emits the profiles whose title contains input anywhere, re-querying after each write to
  // show_profile; rows with a NULL title are never returned.
  @Override
  public Flow<List<ShowProfile>> searchByTitle(final String input) {
    // For input morning the pattern becomes '%morning%', so a title such as Good Morning Show
    // matches under SQLite's default ASCII case folding.
    final String _sql = "\n              SELECT * from show_profile\n              WHERE  title LIKE '%' || ? || '%'\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null input makes the pattern NULL, so no row matches and the Flow emits empty lists.
    if (input == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, input);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_profile"}, new Callable<List<ShowProfile>>() {
      @Override
      public List<ShowProfile> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfPushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
          // Without an ORDER BY, the order of matching titles is not fixed.
          final List<ShowProfile> _result = new ArrayList<ShowProfile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowProfile _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpSortOrder;
            _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpPushNotificationTopic;
            if (_cursor.isNull(_cursorIndexOfPushNotificationTopic)) {
              _tmpPushNotificationTopic = null;
            } else {
              _tmpPushNotificationTopic = _cursor.getString(_cursorIndexOfPushNotificationTopic);
            }
            _item = new ShowProfile(_tmpShowId,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpPushNotificationTopic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Kept until the callable is collected because every emission reruns this bound query.
        _statement.release();
      }
    });
  }

  // Suspends and returns the number of rows in show_profile as a single read, with no Flow and no
  // transaction.
  @Override
  public Object countProfiles(final Continuation<? super Integer> $completion) {
    final String _sql = "\n        SELECT count(*) FROM show_profile\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) without GROUP BY returns exactly one row, read by position at column 0; for
          // an empty table the value is 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in the finally right after the cursor, since this query runs once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no type converters, since every column maps directly to a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
