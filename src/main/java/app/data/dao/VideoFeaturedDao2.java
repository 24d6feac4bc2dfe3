/*
 * Persists featured video entries in the video_featured table and serves them by region.
 * insertFeatured upserts a list through the insertion adapter, and deleteAll clears the whole
 * table with one reusable DELETE; both suspend their caller and run inside a transaction.
 * observeFeaturedByRegionId returns a Flow that Room re-queries whenever video_featured changes,
 * so writes made here reach its collectors as fresh lists. The adapter writes thirteen columns by
 * position and the reader maps them back by name, so adding a column means changing the INSERT
 * list, bind and the read loop together.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.VideoFeatured;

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

public final class VideoFeaturedDao2 extends VideoFeaturedDao {
   /**
    * Shared database handle used for transactions and for the table invalidation that re-runs the
    * region Flow.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<VideoFeatured> __insertionAdapterOfVideoFeatured;
   public final SharedSQLiteStatement __preparedStmtOfDelete;

   public VideoFeaturedDao2(RoomDatabase __db) {
      this.__db = __db;
      // Because of INSERT OR REPLACE, a row that clashes with an existing key is overwritten, so
      // inserting a featured item again updates it instead of failing.
      this.__insertionAdapterOfVideoFeatured = new EntityInsertionAdapter<VideoFeatured>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `video_featured` (`mediaId`,`showId`,`type`,`regionId`,`title`,`subtitle`,`imageUrl`,`mediaUrl`,`preRollAdUrl`,`label`,`start`,`end`,`labelBackgroundColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, VideoFeatured value) {
            // Placeholders 1 to 13 follow the INSERT column list. Each nullable reference is
            // checked first and bound as NULL when absent.
            if (value.getMediaId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getMediaId());
            }

            // showId is a nullable Long and is unboxed into bindLong only after the null check. A
            // missing id is therefore stored as NULL rather than failing to unbox.
            if (value.getShowId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, value.getShowId());
            }

            if (value.getType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getType());
            }

            if (value.getRegionId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getRegionId());
            }

            if (value.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getTitle());
            }

            if (value.getSubtitle() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getSubtitle());
            }

            if (value.getImageUrl() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getImageUrl());
            }

            if (value.getMediaUrl() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getMediaUrl());
            }

            if (value.getPreRollAdUrl() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getPreRollAdUrl());
            }

            if (value.getLabel() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.getLabel());
            }

            // start and end are primitive longs, so they are always bound as numbers and this
            // adapter never writes NULL into those columns.
            statement.bindLong(11, value.getStart());
            statement.bindLong(12, value.getEnd());
            if (value.getLabelBackgroundColor() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, value.getLabelBackgroundColor());
            }

         }
      };
      // One compiled DELETE reused by every deleteAll call through acquire and release.
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "\n        DELETE FROM video_featured\n    ";
         }
      };
   }

   /**
    * Empty because every column is a String or a long and needs no type converter.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Acquired before the transaction and released in finally after endTransaction, so the
            // shared statement returns to its pool even if the delete throws.
            SupportSQLiteStatement _stmt = VideoFeaturedDao2.this.__preparedStmtOfDelete.acquire();
            VideoFeaturedDao2.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               // If executeUpdateDelete throws, this call is skipped, endTransaction rolls back,
               // and the table keeps its rows. The count of deleted rows is not used.
               VideoFeaturedDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               VideoFeaturedDao2.this.__db.endTransaction();
               VideoFeaturedDao2.this.__preparedStmtOfDelete.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<VideoFeatured>> observeFeaturedByRegionId(final String regionId) {
      // The region is bound once when the Flow is built, and every re-query uses that same value.
      // Passing null binds NULL; since NULL = NULL is never true in SQL, the Flow then emits empty
      // lists.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM  video_featured\n            WHERE regionId = ?\n        ", 1);
      if (regionId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, regionId);
      }

      // Listing video_featured makes Room re-run call() whenever that table is written, for
      // example by insertFeatured or deleteAll. The false flag keeps the read outside a
      // transaction.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"video_featured"}, new Callable<List<VideoFeatured>>() {
         @Override
         public List<VideoFeatured> call() {
            Cursor _cursor = DBUtil.query(VideoFeaturedDao2.this.__db, _statement, false, null);

            List<VideoFeatured> _featured;
            try {
               // Column indexes are resolved by name once per run, so the table's column order
               // does not matter. A missing column throws before any row is read.
               int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
               int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
               int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
               int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
               int _cursorIndexOfPreRollAdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollAdUrl");
               int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
               int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
               int _cursorIndexOfLabelBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labelBackgroundColor");
               // Sized to the row count. A region with no rows yields an empty list, not null.
               List<VideoFeatured> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpMediaId;
                  if (_cursor.isNull(_cursorIndexOfMediaId)) {
                     _tmpMediaId = null;
                  } else {
                     _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                  }

                  // showId stays boxed so that a NULL column becomes null rather than a number.
                  Long _tmpShowId;
                  if (_cursor.isNull(_cursorIndexOfShowId)) {
                     _tmpShowId = null;
                  } else {
                     _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpRegionId;
                  if (_cursor.isNull(_cursorIndexOfRegionId)) {
                     _tmpRegionId = null;
                  } else {
                     _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
                  }

                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpSubtitle;
                  if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                     _tmpSubtitle = null;
                  } else {
                     _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                  }

                  String _tmpImageUrl;
                  if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                     _tmpImageUrl = null;
                  } else {
                     _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                  }

                  String _tmpMediaUrl;
                  if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
                     _tmpMediaUrl = null;
                  } else {
                     _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
                  }

                  String _tmpPreRollAdUrl;
                  if (_cursor.isNull(_cursorIndexOfPreRollAdUrl)) {
                     _tmpPreRollAdUrl = null;
                  } else {
                     _tmpPreRollAdUrl = _cursor.getString(_cursorIndexOfPreRollAdUrl);
                  }

                  String _tmpLabel;
                  if (_cursor.isNull(_cursorIndexOfLabel)) {
                     _tmpLabel = null;
                  } else {
                     _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                  }

                  // start and end are read without a NULL check, which matches the adapter's habit
                  // of always writing them as numbers.
                  long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                  long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                  String _tmpLabelBackgroundColor;
                  if (_cursor.isNull(_cursorIndexOfLabelBackgroundColor)) {
                     _tmpLabelBackgroundColor = null;
                  } else {
                     _tmpLabelBackgroundColor = _cursor.getString(_cursorIndexOfLabelBackgroundColor);
                  }

                  // The constructor arguments follow the same field order the adapter binds, so
                  // each value read back lands in the property it was written from.
                  VideoFeatured _item = new VideoFeatured(_tmpMediaId, _tmpShowId, _tmpType, _tmpRegionId, _tmpTitle, _tmpSubtitle, _tmpImageUrl, _tmpMediaUrl, _tmpPreRollAdUrl, _tmpLabel, _tmpStart, _tmpEnd, _tmpLabelBackgroundColor);
                  _result.add(_item);
               }

               _featured = _result;
            } finally {
               // Closing in finally frees the cursor even when a column lookup throws.
               _cursor.close();
            }

            return _featured;
         }

         // Releases the pooled query once the callable is collected.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object insertFeatured(List<VideoFeatured> pictures, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // All items go in one transaction. If a row fails, setTransactionSuccessful is never
            // reached and endTransaction discards every row of the batch. An empty list commits
            // without changes.
            VideoFeaturedDao2.this.__db.beginTransaction();

            Unit _unit;
            try {
               VideoFeaturedDao2.this.__insertionAdapterOfVideoFeatured.insert(pictures);
               VideoFeaturedDao2.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               VideoFeaturedDao2.this.__db.endTransaction();
            }

            return _unit;
         }
      }, continuation);
   }
}
