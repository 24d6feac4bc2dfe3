/*
 * Stores and reads featured podcast entries in the podcast_featured table through Room.
 * insertFeatured upserts a list and clearFeatured deletes every row, each as its own write
 * transaction run through CoroutinesRoom.execute. getFeatured returns a Flow that re-runs its
 * query whenever Room reports that podcast_featured changed, so writes made through the other two
 * methods reach collectors without extra calls. Because clearing and inserting are separate
 * transactions, a collector can see the empty table between a clear and the insert that follows
 * it.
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

import podcast.PodcastV2Featured;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastFeaturedDaoImpl implements PodcastFeaturedDao {
  private final RoomDatabase database;

  // Upsert adapter shared by every insertFeatured call; its bind step maps the nine entity fields
  // onto the nine placeholders in the same order as the column list.
  private final EntityInsertionAdapter<PodcastV2Featured> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public PodcastFeaturedDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PodcastV2Featured>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique key, so resending a
        // featured entry updates it in place instead of raising an error.
        return "INSERT OR REPLACE INTO `podcast_featured` (`showId`,`episodeId`,`type`,`sortOrder`,`title`,`subtitle`,`imageUrl`,`label`,`labelBackgroundColor`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PodcastV2Featured entity) {
        // showId, episodeId and sortOrder are bound without a null check, while each of the six
        // text fields is checked and stored as SQL NULL when absent.
        statement.bindLong(1, entity.getShowId());
        statement.bindLong(2, entity.getEpisodeId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        statement.bindLong(4, entity.getSortOrder());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSubtitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImageUrl());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLabel());
        }
        if (entity.getLabelBackgroundColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLabelBackgroundColor());
        }
      }
    };
    // Unconditional delete of all rows, kept as a shared statement so the compiled SQL is reused
    // across clearFeatured calls.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM podcast_featured\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertFeatured(final List<PodcastV2Featured> featured,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // One transaction covers the whole list: if any row fails, endTransaction runs without the
        // success mark and every earlier row in the same call is rolled back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(featured);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object clearFeatured(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired before the transaction and released in the finally block after endTransaction,
        // so the shared statement is returned whether the delete succeeds or throws.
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
  public Flow<List<PodcastV2Featured>> getFeatured() {
    final String _sql = "\n"
            + "            SELECT * FROM  podcast_featured\n"
            + "        ";
    // The query takes no arguments, so it is acquired from Room's pool with zero bind slots; this
    // one object is reused by every re-run of the flow and goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps the read outside a transaction; the table array is what Room watches for
    // invalidation, so only changes to podcast_featured trigger a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[]{"podcast_featured"}, new Callable<List<PodcastV2Featured>>() {
      @Override
      public List<PodcastV2Featured> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row; a
          // missing column throws instead of reading the wrong slot.
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfLabelBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labelBackgroundColor");
          // Pre-sized to the row count; with zero rows the loop never runs and the flow emits an
          // empty list, not null.
          final List<PodcastV2Featured> _result = new ArrayList<PodcastV2Featured>(_cursor.getCount());
          // No ORDER BY is applied, so rows arrive in SQLite's own order; sortOrder is only
          // carried along on each item.
          while (_cursor.moveToNext()) {
            final PodcastV2Featured _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final String _tmpType;
            // Each text column is tested with isNull first so that SQL NULL becomes a Java null
            // instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpLabelBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfLabelBackgroundColor)) {
              _tmpLabelBackgroundColor = null;
            } else {
              _tmpLabelBackgroundColor = _cursor.getString(_cursorIndexOfLabelBackgroundColor);
            }
            _item = new PodcastV2Featured(_tmpShowId,_tmpEpisodeId,_tmpType,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpImageUrl,_tmpLabel,_tmpLabelBackgroundColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if building an item throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage collected, since the
        // flow needs it for every re-run until then.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a long, an int or a string.
    return Collections.emptyList();
  }
}
