/*
 * Stores ShowVideo rows in the show_video table and reads them back. Writes are suspending calls
 * that run through CoroutinesRoom.execute inside a transaction. List reads go through observeList,
 * which wraps a bound query in a Flow that re-runs whenever show_video changes, and readRows maps
 * every cursor to ShowVideo objects. A single video by media id is fetched once by a cancellable
 * suspending query. Every list query sorts by broadcastTimeEpochSeconds, newest first.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.ShowVideo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementation of {@link VideoDao} for the show_video table.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class ShowVideoDao extends VideoDao {
   // The database that every statement, query and transaction here runs against.
   public final RoomDatabase __db;
   // Binds one ShowVideo per row. Because the statement is INSERT OR REPLACE, a row that clashes
   // with an existing one on a unique constraint replaces it instead of failing.
   public final EntityInsertionAdapter<ShowVideo> __insertionAdapterOfShowVideo;
   // A reusable DELETE statement; deleteAll acquires it and hands it back after each run.
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public ShowVideoDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfShowVideo = new EntityInsertionAdapter<ShowVideo>(__db) {
         @Override
         public String createQuery() {
            // The order of this column list fixes the placeholder indexes 1 to 12 that bind()
            // fills.
            return "INSERT OR REPLACE INTO `show_video` (`mediaId`,`type`,`showId`,`mediaUrl`,`title`,`imageUrl`,`preRollAdUrl`,`showName`,`durationSeconds`,`broadcastTimeEpochSeconds`,`broadcastTime`,`featuredLabelColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ShowVideo value) {
            bindText(statement, 1, value.getMediaId());
            bindText(statement, 2, value.getType());
            // bindLong takes a primitive long, so a null Long goes through bindNull instead of
            // being unboxed.
            if (value.getShowId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, value.getShowId());
            }
            bindText(statement, 4, value.getMediaUrl());
            bindText(statement, 5, value.getTitle());
            bindText(statement, 6, value.getImageUrl());
            bindText(statement, 7, value.getPreRollAdUrl());
            bindText(statement, 8, value.getShowName());
            // durationSeconds has no null branch, unlike showId and broadcastTimeEpochSeconds.
            statement.bindLong(9, value.getDurationSeconds());
            if (value.getBroadcastTimeEpochSeconds() == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, value.getBroadcastTimeEpochSeconds());
            }
            bindText(statement, 11, value.getBroadcastTime());
            bindText(statement, 12, value.getFeaturedLabelColor());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM show_video";
         }
      };
   }

   // Used for every text column in bind(): a null string becomes SQL NULL, and any other value is
   // bound as text at the given 1-based index.
   private static void bindText(SupportSQLiteStatement statement, int index, String value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindString(index, value);
      }
   }

   @Override
   public Object insertVideos(final List<ShowVideo> showVideoList, Continuation<? super Unit> continuation) {
      // true asks Room to run the work in transaction mode. The Callable also wraps the batch in
      // its own transaction, so if any row fails, endTransaction runs without
      // setTransactionSuccessful and none of the list is kept.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();
            try {
               __insertionAdapterOfShowVideo.insert(showVideoList);
               // Reached only when every insert succeeded; endTransaction in finally then commits.
               // An exception skips this line and rolls back.
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Acquired before the transaction and released in finally after endTransaction, so the
            // statement returns to the shared slot even when the delete throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               __preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<ShowVideo>> getVideosAfterAPointInTime(long broadcastTimeEpochSeconds, int limit) {
      // Strictly greater than, so a video broadcast at exactly the given second is left out, and
      // so is a row whose time is NULL. For example, with 1000 and limit 5, rows at 1001 to 1010
      // give the five from 1010 down to 1006.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE broadcastTimeEpochSeconds > ? ORDER BY broadcastTimeEpochSeconds DESC LIMIT ?", 2);
      _statement.bindLong(1, broadcastTimeEpochSeconds);
      _statement.bindLong(2, limit);
      return observeList(_statement);
   }

   @Override
   public Flow<List<ShowVideo>> observeVideosByShowId(long showId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE showId = ? ORDER BY broadcastTimeEpochSeconds DESC", 1);
      _statement.bindLong(1, showId);
      return observeList(_statement);
   }

   @Override
   public Flow<List<ShowVideo>> observeAll() {
      // The query takes no arguments, so it is acquired with zero bind slots.
      return observeList(RoomSQLiteQuery.acquire("SELECT * FROM show_video ORDER BY broadcastTimeEpochSeconds DESC", 0));
   }

   @Override
   public Flow<List<ShowVideo>> observeLatest(int limit) {
      // limit fills the LIMIT placeholder; in SQLite a negative limit means no upper bound.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video ORDER BY broadcastTimeEpochSeconds DESC LIMIT ?", 1);
      _statement.bindLong(1, limit);
      return observeList(_statement);
   }

   @Override
   public Flow<List<ShowVideo>> searchEpisodes(String keyword, int limit) {
      // SQL concatenation wraps the keyword in %, so it matches anywhere in the title. SQLite's
      // LIKE ignores case for ASCII letters, and % or _ inside the keyword act as wildcards. A
      // null keyword makes the pattern NULL, so no row matches.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE title LIKE '%' || ? || '%' ORDER BY broadcastTimeEpochSeconds DESC LIMIT ?", 2);
      if (keyword == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, keyword);
      }
      _statement.bindLong(2, limit);
      return observeList(_statement);
   }

   @Override
   public Object getVideoByMediaId(String mediaId, Continuation<? super ShowVideo> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE mediaId = ? LIMIT 1", 1);
      if (mediaId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, mediaId);
      }
      // false means no transaction, and the cancellation signal lets a cancelled coroutine stop
      // the query. The statement is released in finally once its one read is done.
      return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<ShowVideo>() {
         @Override
         public ShowVideo call() {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               List<ShowVideo> _rows = readRows(_cursor);
               // LIMIT 1 leaves at most one row; an empty cursor gives null instead of throwing.
               return _rows.isEmpty() ? null : _rows.get(0);
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   // The table array tells Room which table's changes re-run the Callable. Each run opens a new
   // cursor on the same bound statement and closes it after reading.
   private Flow<List<ShowVideo>> observeList(final RoomSQLiteQuery _statement) {
      return CoroutinesRoom.createFlow(__db, false, new String[]{"show_video"}, new Callable<List<ShowVideo>>() {
         @Override
         public List<ShowVideo> call() {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return readRows(_cursor);
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   // Looks up each column index by name once per cursor, so the column order of SELECT * does not
   // matter. A missing column throws before any row is read.
   private static List<ShowVideo> readRows(Cursor _cursor) {
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfPreRollAdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollAdUrl");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
      final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
      final int _cursorIndexOfBroadcastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
      final int _cursorIndexOfFeaturedLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredLabelColor");
      // getCount sizes the list up front, so adding the rows does not grow it.
      final List<ShowVideo> _result = new ArrayList<ShowVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
         // showId and broadcastTimeEpochSeconds are checked with isNull first, because getLong on
         // a NULL column gives 0 instead of null.
         _result.add(new ShowVideo(
               _cursor.getString(_cursorIndexOfMediaId),
               _cursor.getString(_cursorIndexOfType),
               _cursor.isNull(_cursorIndexOfShowId) ? null : _cursor.getLong(_cursorIndexOfShowId),
               _cursor.getString(_cursorIndexOfMediaUrl),
               _cursor.getString(_cursorIndexOfTitle),
               _cursor.getString(_cursorIndexOfImageUrl),
               _cursor.isNull(_cursorIndexOfPreRollAdUrl) ? null : _cursor.getString(_cursorIndexOfPreRollAdUrl),
               _cursor.getString(_cursorIndexOfShowName),
               _cursor.getLong(_cursorIndexOfDurationSeconds),
               _cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds) ? null : _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds),
               _cursor.getString(_cursorIndexOfBroadcastTime),
               _cursor.getString(_cursorIndexOfFeaturedLabelColor)));
      }
      return _result;
   }

   // Returns an empty list: this DAO declares no type converters or other dependencies.
   public static List<Class<?>> getDependencies() {
      return Collections.emptyList();
   }
}
