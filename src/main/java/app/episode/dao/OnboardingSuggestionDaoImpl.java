/*
 * Writes onboarding suggestion rows into the onboarding_suggestion table through Room, with one
 * suspend call that deletes every row and another that upserts a list. Each call runs as its own
 * write transaction through CoroutinesRoom.execute. The insert adapter and the delete statement
 * are built once in the constructor against the same RoomDatabase and reused by every call. No
 * read query is defined here.
 */
package app.episode.dao;

import androidx.annotation.NonNull;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import podcast.OnboardingSuggestion;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OnboardingSuggestionDaoImpl extends ShowSectionWriter {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<OnboardingSuggestion> insertionAdapter;

  // Compiled once and shared; clearSections borrows it with acquire and must hand it back with
  // release.
  private final SharedSQLiteStatement deleteStatement;

  public OnboardingSuggestionDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<OnboardingSuggestion>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a uniqueness conflict the existing row is replaced instead of the insert failing, so
        // writing the same suggestion twice leaves one row holding the newer values.
        return "INSERT OR REPLACE INTO `onboarding_suggestion` (`regionId`,`showIdList`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OnboardingSuggestion entity) {
        // Placeholder indexes are 1-based and follow the column order in the INSERT above; a null
        // regionId or showIdList is stored as SQL NULL.
        if (entity.getRegionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegionId());
        }
        if (entity.getShowIdList() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShowIdList());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM onboarding_suggestion\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object clearSections(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is acquired before the transaction opens and released in the finally block
        // after it ends, so it returns to the shared slot even when the delete throws.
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
  public Object insertSections(final List<OnboardingSuggestion> sections,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole list is written in one transaction: if the third of three rows fails,
        // endTransaction runs without setTransactionSuccessful and the first two are rolled back
        // too. An empty list commits a transaction that changes nothing.
        database.beginTransaction();
        try {
          insertionAdapter.insert(sections);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // An empty list means no type converters are needed, since every column is bound as plain text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
