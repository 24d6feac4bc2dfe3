/*
 * Stores and reads show sections in the show_section table on a Room database passed in at
 * construction. A cached upsert adapter and a shared delete-all statement handle writes inside
 * suspending transactions. getSectionsByRegion returns a Flow that re-queries whenever
 * show_section changes. Each of the four fields, including the show id list, is held as a string,
 * with SQL NULL mapped to Java null in both directions.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import podcast.ShowSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowSectionDaoImpl extends ShowSectionDao {
  // Database that runs every query and transaction here and that both cached statements are built
  // from.
  public final RoomDatabase __db;

  // Holds the upsert statement so a batch reuses one compiled statement for every section.
  public final EntityInsertionAdapter<ShowSection> __insertionAdapterOfShowSection;

  // Pooled delete-all statement; each acquire must be matched by a release.
  public final SharedSQLiteStatement __preparedStmtOfClearSections;

  public ShowSectionDaoImpl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfShowSection = new EntityInsertionAdapter<ShowSection>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, OR REPLACE deletes the old row and inserts this one, so
        // re-inserting a section overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `show_section` (`sectionId`,`regionId`,`title`,`showIdList`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShowSection value) {
        if (value.getSectionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSectionId());
        }
        if (value.getRegionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRegionId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getShowIdList() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getShowIdList());
        }
      }
    };
    // The statement has no WHERE clause, so it removes every section.
    this.__preparedStmtOfClearSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n        DELETE FROM show_section\n    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertSections(final List<ShowSection> sections,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the work as a write transaction, and the call suspends until the batch
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // All sections are written in one transaction; if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShowSection.insert(sections);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearSections(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired before the transaction and released in the finally after it ends, so the pooled
        // statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSections.acquire();
        __db.beginTransaction();
        try {
          // Emptying the table makes any open getSectionsByRegion Flow re-run and emit an empty
          // list.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSections.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ShowSection>> getSectionsByRegion(final String region) {
    // A null region binds NULL, and "regionId = NULL" is never true, so the flow emits empty
    // lists.
    final String _sql = "\n        SELECT * from show_section\n        WHERE regionId = ?\n        ORDER BY sectionId ASC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (region == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, region);
    }
    // Watches only show_section, so the Flow re-runs after each insertSections or clearSections
    // call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_section"}, new Callable<List<ShowSection>>() {
      @Override
      public List<ShowSection> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, and a missing column throws instead of mapping wrong data.
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShowIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
          // The row count pre-sizes the list; a region with no sections yields an empty list.
          final List<ShowSection> _result = new ArrayList<ShowSection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowSection _item;
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShowIdList;
            if (_cursor.isNull(_cursorIndexOfShowIdList)) {
              _tmpShowIdList = null;
            } else {
              _tmpShowIdList = _cursor.getString(_cursorIndexOfShowIdList);
            }
            // Arguments are passed in the same order as the insert binds them, so each field reads
            // back into its own slot.
            _item = new ShowSection(_tmpSectionId,_tmpRegionId,_tmpTitle,_tmpShowIdList);
            _result.add(_item);
          }
          return _result;
        } finally {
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

  // Reports no type converters, since all four columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
