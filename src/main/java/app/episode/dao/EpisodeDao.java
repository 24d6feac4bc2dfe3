/*
 * Stores podcast episodes in the `show_episode` SQLite table through Room and reads them back as
 * `ShowEpisode` objects. Each DAO method is compiled as a suspend function and hands its work to
 * `CoroutinesRoom.execute`. Writes run in a transaction, and the three shared update/delete
 * statements are acquired and released around each use. Reads bind their argument up front, then
 * map each cursor row column by column into a `ShowEpisode`. The offline copy of an episode lives
 * in `offlineUrl`, so several methods exist only to set, clear or filter on that column.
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

import podcast.ShowEpisode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EpisodeDao implements ShowEpisodeDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<ShowEpisode> insertionAdapter;

  public final SharedSQLiteStatement deleteNullOfflineStatement;

  public final SharedSQLiteStatement clearOfflineUrlStatement;

  public final SharedSQLiteStatement setOfflineUrlStatement;

  public EpisodeDao(RoomDatabase database) {
    this.db = database;
    // With `INSERT OR IGNORE`, an incoming episode that conflicts with a stored row is skipped and
    // the stored row, including its `offlineUrl`, is kept unchanged.
    this.insertionAdapter = new EntityInsertionAdapter<ShowEpisode>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `show_episode` (`episodeId`,`showId`,`url`,`offlineUrl`,`title`,`imageUrl`,`showName`,`durationSeconds`,`broadcastTimeEpochSeconds`,`isEligibleForMyEpisodes`,`isAudioGaia`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShowEpisode entity) {
        statement.bindLong(1, entity.getEpisodeId());
        statement.bindLong(2, entity.getShowId());
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getOfflineUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOfflineUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        if (entity.getShowName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getShowName());
        }
        // `durationSeconds` and `episodeId`/`showId` are primitives and are bound without a null
        // check, unlike the nullable string and `Long` fields.
        statement.bindLong(8, entity.getDurationSeconds());
        if (entity.getBroadcastTimeEpochSeconds() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getBroadcastTimeEpochSeconds());
        }
        // The non-null boolean is written as 1 for true and 0 for false, and read back as true for
        // any non-zero value.
        final int _tmp = entity.isEligibleForMyEpisodes() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // Nullable boolean is stored as 1/0 or NULL
        final Integer _tmp_1 = entity.isAudioGaia() == null ? null : (entity.isAudioGaia() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
      }
    };
    // Shared statement behind `deleteAllEpisodes`: rows that still have an `offlineUrl` survive
    // it.
    this.deleteNullOfflineStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM show_episode";
        return _query + "\n"
                + "        WHERE offlineUrl IS NULL\n"
                + "    ";
      }
    };
    // There is no WHERE clause, so every row's `offlineUrl` becomes NULL while the rows themselves
    // stay. After this runs, the delete statement above matches every row.
    this.clearOfflineUrlStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE show_episode SET offlineUrl = NULL";
        return _query + "\n"
                + "        ";
      }
    };
    // Placeholder 1 is the new `offlineUrl` and placeholder 2 the `episodeId`, matching the bind
    // order in `updateLocalFilePath`.
    this.setOfflineUrlStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "\n"
                + "            UPDATE show_episode "
                + "\n"
                + "            SET offlineUrl=? "
                + "\n"
                + "            WHERE episodeId =?\n"
                + "        ";
      }
    };
  }

  /**
   * Returns an empty list because both boolean columns are converted inline to and from integers,
   * so no Room type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The returned `Object` is the suspend-function result: either `Unit` or the coroutine
   * suspension marker.
   */
  @Override
  public Object insertEpisodes(final List<ShowEpisode> episodes,
      Continuation<? super Unit> $completion) {
    // The whole list is inserted inside one transaction, so either every non-conflicting episode
    // is committed or, if an insert throws, none is.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(episodes);
          // Without this call, `endTransaction` in the finally block rolls back every insert made
          // above.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearEpisodes(Continuation<? super Unit> $completion) {
    // Nulls `offlineUrl` on every row rather than deleting rows, despite the method name.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block, so the shared compiled statement is returned for reuse even when the update
        // throws.
        final SupportSQLiteStatement _stmt = clearOfflineUrlStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          clearOfflineUrlStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Passing a null `localFilePath` binds NULL, which clears the offline copy of one episode. A
   * null `episodeId` makes the WHERE test `episodeId = NULL`, which is never true in SQL, so no
   * row changes.
   */
  @Override
  public Object updateLocalFilePath(final String localFilePath, final Long episodeId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The parameters are bound before the transaction starts; the shared statement is only
        // released after `endTransaction`.
        final SupportSQLiteStatement _stmt = setOfflineUrlStatement.acquire();
        int _argIndex = 1;
        if (localFilePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localFilePath);
        }
        _argIndex = 2;
        if (episodeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, episodeId);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          setOfflineUrlStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes only the episodes that have no offline copy
  @Override
  public Object deleteAllEpisodes(Continuation<? super Unit> $completion) {
    // Runs in a write transaction and deletes only rows whose `offlineUrl` is NULL. Calling
    // `clearEpisodes` first therefore empties the table.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteNullOfflineStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          deleteNullOfflineStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEpisodesByIds(final List<Long> ids, Continuation<? super Unit> $completion) {
    // The SQL is rebuilt on every call because the number of placeholders depends on the list
    // size. This is why the method uses a freshly compiled statement instead of a shared one.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM show_episode ");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE episodeId in (");
        final int _inputSize = ids.size();
        // One `?` is appended per id. For example, ids [7, 9, 12] give `IN (?,?,?)`, then bound at
        // indexes 1, 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null id binds NULL; `episodeId IN (NULL)` matches no row, so a null entry deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns episodes broadcast strictly after `epochSeconds`, newest first. For example, with
   * stored times 900, 1000, 1500 and 2000 and an argument of 1000, the result is [2000, 1500].
   * Rows with a NULL broadcast time never pass the `>` test and are left out.
   */
  @Override
  public Object getEpisodesByDate(final long epochSeconds,
      Continuation<? super List<ShowEpisode>> $completion) {
    final String _sql = "\n"
            + "       SELECT * from show_episode";
    // The second argument, 1, is the number of bind slots and must match the single `?` in the
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql + "\n"
            + "        WHERE broadcastTimeEpochSeconds > ?\n"
            + "        ORDER BY broadcastTimeEpochSeconds DESC\n"
            + "    ", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, epochSeconds);
    // The cancellation signal lets the running query be aborted when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ShowEpisode>>() {
      @Override
      public List<ShowEpisode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the row loop. A column missing from
          // `SELECT *` throws here, before any row is read.
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
          final int _cursorIndexOfIsEligibleForMyEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
          final int _cursorIndexOfIsAudioGaia = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioGaia");
          // The list is sized from the cursor's row count. A query with no matching rows yields an
          // empty list, not null.
          final List<ShowEpisode> _result = new ArrayList<ShowEpisode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShowEpisode _item;
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpUrl;
            // Each nullable column is tested with `isNull` before reading, so SQL NULL becomes
            // Java null rather than a default value.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpOfflineUrl;
            if (_cursor.isNull(_cursorIndexOfOfflineUrl)) {
              _tmpOfflineUrl = null;
            } else {
              _tmpOfflineUrl = _cursor.getString(_cursorIndexOfOfflineUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            final long _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
            final Long _tmpBroadcastTimeEpochSeconds;
            if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
              _tmpBroadcastTimeEpochSeconds = null;
            } else {
              _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
            }
            final boolean _tmpIsEligibleForMyEpisodes;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
            _tmpIsEligibleForMyEpisodes = _tmp != 0;
            final Boolean _tmpIsAudioGaia;
            final Integer _tmp_1;
            // `isAudioGaia` takes three states: NULL becomes null, 0 becomes false and any other
            // integer becomes true.
            if (_cursor.isNull(_cursorIndexOfIsAudioGaia)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAudioGaia);
            }
            if (_tmp_1 == null) {
              _tmpIsAudioGaia = null;
            } else {
              _tmpIsAudioGaia = _tmp_1 != 0;
            }
            _item = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes,_tmpIsAudioGaia);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up a single episode by its id using the same column mapping as `getEpisodesByDate`.
   */
  @Override
  public Object getEpisode(final long episodeId, Continuation<? super ShowEpisode> $completion) {
    final String _sql = "\n"
            + "        SELECT * from show_episode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql + "\n"
            + "        WHERE episodeId = ?\n"
            + "    ", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episodeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ShowEpisode>() {
      @Override
      public ShowEpisode call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
          final int _cursorIndexOfIsEligibleForMyEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
          final int _cursorIndexOfIsAudioGaia = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioGaia");
          final ShowEpisode _result;
          // Only the first row is read; if no row has this `episodeId`, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpOfflineUrl;
            if (_cursor.isNull(_cursorIndexOfOfflineUrl)) {
              _tmpOfflineUrl = null;
            } else {
              _tmpOfflineUrl = _cursor.getString(_cursorIndexOfOfflineUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            final long _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
            final Long _tmpBroadcastTimeEpochSeconds;
            if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
              _tmpBroadcastTimeEpochSeconds = null;
            } else {
              _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
            }
            final boolean _tmpIsEligibleForMyEpisodes;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
            _tmpIsEligibleForMyEpisodes = _tmp != 0;
            final Boolean _tmpIsAudioGaia;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAudioGaia)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAudioGaia);
            }
            if (_tmp_1 == null) {
              _tmpIsAudioGaia = null;
            } else {
              _tmpIsAudioGaia = _tmp_1 != 0;
            }
            _result = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes,_tmpIsAudioGaia);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query object to Room's pool; it must not be used after this
          // point.
          _statement.release();
        }
      }
    }, $completion);
  }
}
