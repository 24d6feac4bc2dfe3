package app.data.dao;

import android.database.Cursor;

import app.model.VideoFeatured;

import cq.Unit;

import gq.Continuation;

import j5.CoroutinesRoom;
import j5.EntityInsertionAdapter;
import j5.RoomDatabase;
import j5.RoomSQLiteQuery;
import j5.SharedSQLiteStatement;

import l5.CursorUtil;
import l5.DBUtil;

import app.db.SupportSQLiteStatement;

import nt.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes video_featured, which has thirteen columns: showId, start and end are read as
 * longs and the rest as strings.
 */
public final class VideoFeaturedDao2 extends VideoFeaturedDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<VideoFeatured> __insertionAdapterOfVideoFeatured;
   public final SharedSQLiteStatement __preparedStmtOfDelete;

   public VideoFeaturedDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfVideoFeatured = new EntityInsertionAdapter<VideoFeatured>(__db) {
         @Override
         public String d() {
            // INSERT OR REPLACE overwrites a row whose key clashes instead of failing. Placeholder
            // n binds the n-th listed column, so indices 1 to 13 below must stay in step with this
            // list.
            return "INSERT OR REPLACE INTO `video_featured` (`mediaId`,`showId`,`type`,`regionId`,`title`,`subtitle`,`imageUrl`,`mediaUrl`,`preRollAdUrl`,`label`,`start`,`end`,`labelBackgroundColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void g(SupportSQLiteStatement statement, VideoFeatured value) {
            if (value.getMediaId() == null) {
               statement.P0(1);
            } else {
               statement.p0(1, value.getMediaId());
            }

            // showId is the one numeric column that can be null. Its non-null branch uses the same
            // call as start and end, and its null branch uses the same call as the null text
            // fields.
            if (value.getShowId() == null) {
               statement.P0(2);
            } else {
               statement.C0(2, value.getShowId());
            }

            if (value.getType() == null) {
               statement.P0(3);
            } else {
               statement.p0(3, value.getType());
            }

            if (value.getRegionId() == null) {
               statement.P0(4);
            } else {
               statement.p0(4, value.getRegionId());
            }

            if (value.getTitle() == null) {
               statement.P0(5);
            } else {
               statement.p0(5, value.getTitle());
            }

            if (value.getSubtitle() == null) {
               statement.P0(6);
            } else {
               statement.p0(6, value.getSubtitle());
            }

            if (value.getImageUrl() == null) {
               statement.P0(7);
            } else {
               statement.p0(7, value.getImageUrl());
            }

            if (value.getMediaUrl() == null) {
               statement.P0(8);
            } else {
               statement.p0(8, value.getMediaUrl());
            }

            if (value.getPreRollAdUrl() == null) {
               statement.P0(9);
            } else {
               statement.p0(9, value.getPreRollAdUrl());
            }

            if (value.getLabel() == null) {
               statement.P0(10);
            } else {
               statement.p0(10, value.getLabel());
            }

            // start and end are bound with no null check, unlike every other column.
            statement.C0(11, value.getStart());
            statement.C0(12, value.getEnd());
            if (value.getLabelBackgroundColor() == null) {
               statement.P0(13);
            } else {
               statement.p0(13, value.getLabelBackgroundColor());
            }

         }
      };
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String d() {
            // There is no WHERE clause, so every row across all regions is removed.
            return "\n        DELETE FROM video_featured\n    ";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.c(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The statement taken here is passed back to the same shared object in finally, so
            // that happens even when the delete throws.
            SupportSQLiteStatement _stmt = VideoFeaturedDao2.this.__preparedStmtOfDelete.a();
            VideoFeaturedDao2.this.__db.e();
            try {
               _stmt.J();
               VideoFeaturedDao2.this.__db.F();
               return Unit.a;
            } finally {
               VideoFeaturedDao2.this.__db.i();
               VideoFeaturedDao2.this.__preparedStmtOfDelete.f(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<VideoFeatured>> observeByRegionId(final String regionId) {
      // Created once per observeByRegionId call, outside the callable, so each run of call()
      // reuses the regionId bound here.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d("\n            SELECT * FROM  video_featured\n            WHERE regionId = ?\n        ", 1);
      if (regionId == null) {
         _statement.P0(1);
      } else {
         _statement.p0(1, regionId);
      }

      return CoroutinesRoom.a(this.__db, false, new String[]{"video_featured"}, new Callable<List<VideoFeatured>>() {
         @Override
         public List<VideoFeatured> call() {
            Cursor _cursor = DBUtil.c(VideoFeaturedDao2.this.__db, _statement, false, null);

            List<VideoFeatured> _featured;
            try {
               int _cursorIndexOfMediaId = CursorUtil.d(_cursor, "mediaId");
               int _cursorIndexOfShowId = CursorUtil.d(_cursor, "showId");
               int _cursorIndexOfType = CursorUtil.d(_cursor, "type");
               int _cursorIndexOfRegionId = CursorUtil.d(_cursor, "regionId");
               int _cursorIndexOfTitle = CursorUtil.d(_cursor, "title");
               int _cursorIndexOfSubtitle = CursorUtil.d(_cursor, "subtitle");
               int _cursorIndexOfImageUrl = CursorUtil.d(_cursor, "imageUrl");
               int _cursorIndexOfMediaUrl = CursorUtil.d(_cursor, "mediaUrl");
               int _cursorIndexOfPreRollAdUrl = CursorUtil.d(_cursor, "preRollAdUrl");
               int _cursorIndexOfLabel = CursorUtil.d(_cursor, "label");
               int _cursorIndexOfStart = CursorUtil.d(_cursor, "start");
               int _cursorIndexOfEnd = CursorUtil.d(_cursor, "end");
               int _cursorIndexOfLabelBackgroundColor = CursorUtil.d(_cursor, "labelBackgroundColor");
               // Sized to the row count up front; a region with no rows yields an empty list,
               // never null.
               List<VideoFeatured> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpMediaId;
                  if (_cursor.isNull(_cursorIndexOfMediaId)) {
                     _tmpMediaId = null;
                  } else {
                     _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                  }

                  // getLong alone would not show that showId is NULL, so isNull is checked first
                  // and a null Long is kept instead of a number.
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

                  // start and end skip the isNull check, matching the insert, which binds them
                  // without one.
                  long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                  long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                  String _tmpLabelBackgroundColor;
                  if (_cursor.isNull(_cursorIndexOfLabelBackgroundColor)) {
                     _tmpLabelBackgroundColor = null;
                  } else {
                     _tmpLabelBackgroundColor = _cursor.getString(_cursorIndexOfLabelBackgroundColor);
                  }

                  // The arguments are positional and many share the String type. A reordered
                  // VideoFeatured constructor would still compile but would silently swap fields.
                  VideoFeatured _item = new VideoFeatured(_tmpMediaId, _tmpShowId, _tmpType, _tmpRegionId, _tmpTitle, _tmpSubtitle, _tmpImageUrl, _tmpMediaUrl, _tmpPreRollAdUrl, _tmpLabel, _tmpStart, _tmpEnd, _tmpLabelBackgroundColor);
                  _result.add(_item);
               }

               _featured = _result;
            } finally {
               _cursor.close();
            }

            return _featured;
         }

         // Releases the pooled query once the callable is collected.
         @Override
         public void finalize() {
            _statement.i();
         }
      });
   }

   @Override
   public Object insertAll(List<VideoFeatured> pictures, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.c(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The whole list is written inside one try block, and the closing call in finally runs
            // even if writing a row throws.
            VideoFeaturedDao2.this.__db.e();

            Unit _unit;
            try {
               VideoFeaturedDao2.this.__insertionAdapterOfVideoFeatured.h(pictures);
               VideoFeaturedDao2.this.__db.F();
               _unit = Unit.a;
            } finally {
               VideoFeaturedDao2.this.__db.i();
            }

            return _unit;
         }
      }, continuation);
   }
}
