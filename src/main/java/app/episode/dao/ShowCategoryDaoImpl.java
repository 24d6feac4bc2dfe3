/*
 * Persists show categories in the show_category table through Room and exposes them as Flows.
 * insertCategories upserts a list and clearCategories deletes every row, each in its own write
 * transaction run through CoroutinesRoom.execute. getCategories and getCategory build Flows that
 * re-run their query whenever show_category is invalidated, so each write made here produces fresh
 * emissions for their collectors. The insert adapter and the delete statement are created once in
 * the constructor and shared by every call.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;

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

import podcast.ShowCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowCategoryDaoImpl implements ShowCategoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ShowCategory> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public ShowCategoryDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ShowCategory>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a conflict with a unique key the old row is replaced, so inserting a category whose
        // key already exists overwrites its title, image and show list.
        return "INSERT OR REPLACE INTO `show_category` (`categoryId`,`title`,`imageUrl`,`showIdList`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShowCategory entity) {
        // categoryId is bound without a null check; title, imageUrl and showIdList are each stored
        // as SQL NULL when absent. showIdList is written as a single string value, not as separate
        // rows.
        statement.bindLong(1, entity.getCategoryId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        if (entity.getShowIdList() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShowIdList());
        }
      }
    };
    // Deletes all rows with no WHERE clause; the compiled statement is shared across
    // clearCategories calls.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM show_category\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertCategories(final List<ShowCategory> categories,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // All categories are written in one transaction: if the third of three inserts fails,
        // endTransaction runs without the success mark and the first two are rolled back as well.
        database.beginTransaction();
        try {
          insertionAdapter.insert(categories);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object clearCategories(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired before the transaction opens and released in finally
        // after it closes, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Flow<List<ShowCategory>> getCategories() {
    final String _sql = "\n"
            + "        SELECT * FROM show_category\n"
            + "    ";
    // Zero bind slots because the SQL has no placeholders; the pooled query lives for the life of
    // the flow and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches only show_category, so the list is queried again after any insert or clear on
    // that table and not after writes elsewhere.
    return CoroutinesRoom.createFlow(database, false, new String[]{"show_category"}, new Callable<List<ShowCategory>>() {
      @Override
      public List<ShowCategory> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShowIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<ShowCategory> _result = new ArrayList<ShowCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShowCategory _item;
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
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
            final String _tmpShowIdList;
            if (_cursor.isNull(_cursorIndexOfShowIdList)) {
              _tmpShowIdList = null;
            } else {
              _tmpShowIdList = _cursor.getString(_cursorIndexOfShowIdList);
            }
            // The four columns are read by name into temporaries and passed to the constructor in
            // the same order as the table's columns.
            _item = new ShowCategory(_tmpCategoryId,_tmpTitle,_tmpImageUrl,_tmpShowIdList);
            _result.add(_item);
          }
          return _result;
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

  @Override
  public Flow<ShowCategory> getCategory(final long categoryId) {
    final String _sql = "\n"
            + "        SELECT * FROM show_category\n"
            + "        WHERE categoryId = ?\n"
            + "    ";
    // A new pooled query is taken on each getCategory call, and the id is bound to its single
    // placeholder at 1-based index 1, so every requested id gets its own flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // The flow re-runs on any change to show_category, including rows with other ids, so it can
    // emit the same category again after an unrelated write.
    return CoroutinesRoom.createFlow(database, false, new String[]{"show_category"}, new Callable<ShowCategory>() {
      @Override
      public ShowCategory call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShowIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
          final ShowCategory _result;
          // Only the first row is read. If no row matches, the flow emits null: for example
          // getCategory(42) emits null until insertCategories stores category 42, then emits that
          // category.
          if (_cursor.moveToFirst()) {
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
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
            final String _tmpShowIdList;
            if (_cursor.isNull(_cursorIndexOfShowIdList)) {
              _tmpShowIdList = null;
            } else {
              _tmpShowIdList = _cursor.getString(_cursorIndexOfShowIdList);
            }
            _result = new ShowCategory(_tmpCategoryId,_tmpTitle,_tmpImageUrl,_tmpShowIdList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed on both the found and not-found paths and
          // when reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query, with its bound id, only when this callable is collected, since
        // each re-run of the flow reuses it.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because no column needs a type converter; the id is a long and the other fields are
    // strings.
    return Collections.emptyList();
  }
}
