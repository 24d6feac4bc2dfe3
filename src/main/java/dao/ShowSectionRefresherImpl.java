/*
 * Implements ShowSectionRefresher's two suspending writes on Room for the podcast_today_featured
 * table: clearSections deletes every row and insertSections adds a list of rows. Each call hands
 * its work to CoroutinesRoom.execute and runs inside its own transaction. Calling clearSections
 * and then insertSections replaces the table's contents, but the two calls do not share one
 * transaction.
 */
package dao;

import androidx.annotation.NonNull;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.episode.dao.ShowSectionRefresher;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import podcast.TodayFeaturedPodcast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writer for the podcast_today_featured table: it clears and inserts rows, like
 * OnboardingSuggestionDaoImpl does for onboarding_suggestion.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowSectionRefresherImpl extends ShowSectionRefresher {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<TodayFeaturedPodcast> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public ShowSectionRefresherImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TodayFeaturedPodcast>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that clashes with a stored row on a unique or primary key replaces it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `podcast_today_featured` (`regionId`,`podcastId`,`order`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TodayFeaturedPodcast entity) {
        // Bind indexes are 1-based and follow the column order of the INSERT: regionId, podcastId,
        // order.
        statement.bindString(1, entity.getRegionId());
        statement.bindLong(2, entity.getPodcastId());
        statement.bindLong(3, entity.getOrder());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM podcast_today_featured";
      }
    };
  }

  @Override
  public Object clearSections(final Continuation<? super Unit> p0) {
    // The true argument asks Room to run the callable inside a transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired here and released in finally, so it returns for reuse
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Only when this line is reached does endTransaction commit; an exception ends the
          // transaction without it and rolls the delete back.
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
  public Object insertSections(final List<TodayFeaturedPodcast> sections,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // An empty list inserts nothing, and the transaction commits with no change.
          insertionAdapter.insert(sections);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // These entities need no type converters.
    return Collections.emptyList();
  }
}
