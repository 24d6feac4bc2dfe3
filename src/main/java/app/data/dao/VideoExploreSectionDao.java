/*
 * Stores and reads explore sections in the video_explore_show_section table, where each row holds
 * a type, a title and a showIdList string. The writers suspend their caller and run inside a
 * transaction: insertSections upserts a list through the insertion adapter, and deleteAll empties
 * the table with one reusable DELETE statement. The readers return Flows that Room re-queries
 * whenever that table is invalidated, so a later insert or delete pushes a fresh result to
 * collectors. Both writers depend on the adapter and statement that the constructor builds.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.VideoExploreShowSection;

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

public final class VideoExploreSectionDao extends ExploreSectionDao {
   /**
    * Database shared by every query here; it supplies the transactions and the table invalidation
    * that re-runs the Flows.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<VideoExploreShowSection> __insertionAdapterOfVideoExploreShowSection;
   public final SharedSQLiteStatement __preparedStmtOfDelete;

   public VideoExploreSectionDao(RoomDatabase __db) {
      this.__db = __db;
      // Binds the three columns in the order of the INSERT column list. Because of OR REPLACE, a
      // row that clashes with an existing key is overwritten rather than rejected.
      this.__insertionAdapterOfVideoExploreShowSection = new EntityInsertionAdapter<VideoExploreShowSection>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `video_explore_show_section` (`type`,`title`,`showIdList`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, VideoExploreShowSection value) {
            // Each nullable String is passed to bindString only when present; a null goes to
            // bindNull, so the column is stored as NULL.
            if (value.getType() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getType());
            }

            if (value.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getTitle());
            }

            if (value.getShowIdList() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getShowIdList());
            }

         }
      };
      // One compiled DELETE shared across calls; acquire and release hand it out and take it back,
      // so repeated deleteAll calls reuse it.
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "\n        DELETE FROM video_explore_show_section\n    ";
         }
      };
   }

   /**
    * Empty because every column maps straight to a String and needs no type converter.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      // The true flag runs the callable in a transaction context, and the result is delivered
      // through the continuation instead of blocking the caller.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The statement is taken before the transaction begins and is returned only in
            // finally, after endTransaction, so it goes back to the pool even when the delete
            // throws.
            SupportSQLiteStatement _stmt = VideoExploreSectionDao.this.__preparedStmtOfDelete.acquire();
            VideoExploreSectionDao.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               // If executeUpdateDelete throws, this call is skipped and endTransaction rolls the
               // delete back, leaving the table unchanged. The count of deleted rows is discarded.
               VideoExploreSectionDao.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               VideoExploreSectionDao.this.__db.endTransaction();
               VideoExploreSectionDao.this.__preparedStmtOfDelete.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<VideoExploreShowSection>> observeAll() {
      // The query takes no arguments. It is acquired once per observeAll call and reused for every
      // re-run of the Flow.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * from video_explore_show_section\n    ", 0);
      // The false flag keeps the read outside a transaction. Listing the table makes Room re-run
      // call() whenever that table changes, so a later deleteAll emits an empty list.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"video_explore_show_section"}, new Callable<List<VideoExploreShowSection>>() {
         @Override
         public List<VideoExploreShowSection> call() {
            Cursor _cursor = DBUtil.query(VideoExploreSectionDao.this.__db, _statement, false, null);

            List<VideoExploreShowSection> _sections;
            try {
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfShowIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
               // Sized to the row count to avoid regrowth. An empty table yields an empty list,
               // never null.
               List<VideoExploreShowSection> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpType;
                  // A stored NULL is read back as null, which mirrors how the adapter writes
                  // absent values.
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpShowIdList;
                  if (_cursor.isNull(_cursorIndexOfShowIdList)) {
                     _tmpShowIdList = null;
                  } else {
                     _tmpShowIdList = _cursor.getString(_cursorIndexOfShowIdList);
                  }

                  VideoExploreShowSection _item = new VideoExploreShowSection(_tmpType, _tmpTitle, _tmpShowIdList);
                  _result.add(_item);
               }

               _sections = _result;
            } finally {
               // Closed in finally so the cursor is not leaked when getColumnIndexOrThrow fails
               // because one of the three columns is missing.
               _cursor.close();
            }

            return _sections;
         }

         // Releases the pooled query once the callable is collected.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Flow<VideoExploreShowSection> getSectionByType(String type) {
      // The type is bound once here, so every re-run of this Flow looks up the same value. A null
      // type is bound as NULL; since NULL = NULL is not true in SQL, the query then matches no row
      // and the Flow emits null.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * from video_explore_show_section\n        WHERE type = ?\n    ", 1);
      if (type == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, type);
      }

      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"video_explore_show_section"}, new Callable<VideoExploreShowSection>() {
         @Override
         public VideoExploreShowSection call() {
            Cursor _cursor = DBUtil.query(VideoExploreSectionDao.this.__db, _statement, false, null);

            VideoExploreShowSection _section;
            try {
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfShowIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
               VideoExploreShowSection _result = null;
               // Only the first matching row is read, and with no match the Flow emits null. The
               // query has no ORDER BY, so if several rows share a type, which one comes first is
               // not fixed.
               if (_cursor.moveToFirst()) {
                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpShowIdList;
                  if (_cursor.isNull(_cursorIndexOfShowIdList)) {
                     _tmpShowIdList = null;
                  } else {
                     _tmpShowIdList = _cursor.getString(_cursorIndexOfShowIdList);
                  }

                  _result = new VideoExploreShowSection(_tmpType, _tmpTitle, _tmpShowIdList);
               }

               _section = _result;
            } finally {
               _cursor.close();
            }

            return _section;
         }

         // Releases the pooled query once the callable is collected.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object insertSections(List<VideoExploreShowSection> pictures, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The whole list is inserted in one transaction. If any row fails,
            // setTransactionSuccessful is never reached and endTransaction discards every row of
            // the batch. An empty list commits with no change.
            VideoExploreSectionDao.this.__db.beginTransaction();

            Unit _unit;
            try {
               VideoExploreSectionDao.this.__insertionAdapterOfVideoExploreShowSection.insert(pictures);
               VideoExploreSectionDao.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               VideoExploreSectionDao.this.__db.endTransaction();
            }

            return _unit;
         }
      }, continuation);
   }
}
