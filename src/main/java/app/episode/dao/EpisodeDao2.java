/*
 * Implements episode and subscription storage over a RoomDatabase. Writes of listen state and
 * subscriptions, and the one-shot listen-state read, run through CoroutinesRoom.execute. The other
 * reads return Flows that run their query again whenever one of the tables they watch changes.
 * Every episode list query follows one path: read show_episode rows, collect their episode ids
 * into a LongSparseArray, fill that map from episode_state through fillEpisodeStates, then pair
 * each ShowEpisode with its state. Both inserts use INSERT OR REPLACE, so a row that conflicts
 * with an existing one replaces it instead of failing.
 */
package app.episode.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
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
import kotlinx.coroutines.flow.Flow;
import podcast.EpisodeListenState;
import podcast.ShowEpisode;
import podcast.ShowEpisodeWithState;
import podcast.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO for EpisodeSubscriptionDao. The two insert adapters and the shared delete statement
 * are built once in the constructor and tied to the one database passed in. Each read method
 * acquires its own query statement per call.
 */
public final class EpisodeDao2 extends EpisodeSubscriptionDao {
  /**
   * Database that every statement, transaction and flow in this class runs against; it is set once
   * in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Writes one EpisodeListenState row into episode_state; used only by updateListenState.
   */
  public final EntityInsertionAdapter<EpisodeListenState> __insertionAdapterOfEpisodeListenState;

  /**
   * Writes one Subscription row into subscription; used only by insertSubscription.
   */
  public final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

  /**
   * Compiled once and reused by deleteSubscription. Each caller must acquire it, bind the show id,
   * execute it, and release it afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSubscription;

  /**
   * Builds the adapters and the shared statement up front so later calls only bind values and
   * execute.
   */
  public EpisodeDao2(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfEpisodeListenState = new EntityInsertionAdapter<EpisodeListenState>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: 1 is episodeIdd, 2 is progressMs,
        // 3 is updateTimeMs.
        return "INSERT OR REPLACE INTO `episode_state` (`episodeIdd`,`progressMs`,`updateTimeMs`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeListenState value) {
        // All three values are bound as longs, so no null handling is needed for this entity.
        stmt.bindLong(1, value.getEpisodeId());
        stmt.bindLong(2, value.getProgressMs());
        stmt.bindLong(3, value.getUpdateTimeMs());
      }
    };
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow this column list: 1 showId, 2 firebasePushTopic, 3
        // subscriptionDateSeconds.
        return "INSERT OR REPLACE INTO `subscription` (`showId`,`firebasePushTopic`,`subscriptionDateSeconds`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscription value) {
        stmt.bindLong(1, value.getShowId());
        // The second column is the only nullable one. A null value is bound as SQL NULL
        // explicitly, because bindString does not take null.
        if (value.getFirebasePushTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirebasePushTopic());
        }
        stmt.bindLong(3, value.getSubscriptionDateSeconds());
      }
    };
    this.__preparedStmtOfDeleteSubscription = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the subscription rows for one showId. The single placeholder is bound by
        // deleteSubscription before each execution.
        final String _query = "\n        DELETE from subscription\n        WHERE showId = ?\n    ";
        return _query;
      }
    };
  }

  /**
   * Saves one listen-state row as a suspending call. With INSERT OR REPLACE, saving progress again
   * for a key that is already stored replaces the earlier row instead of adding a second one.
   */
  @Override
  public Object updateListenState(final EpisodeListenState episodeState,
      final Continuation<? super Unit> $completion) {
    // The true argument marks this as a transaction, so Room runs the callable on its write path.
    // The returned Object is either the Unit result or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // setTransactionSuccessful comes after the insert and before endTransaction in finally. If
        // insert throws, the flag is never set and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisodeListenState.insert(episodeState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the subscription for showId and resumes with the number of rows removed. For example,
   * the result is 0 when the show has no subscription row.
   */
  @Override
  public Object deleteSubscription(final long showId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // acquire hands out the shared compiled statement. The bind below must happen on every
        // call, because the statement keeps the show id from the previous use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscription.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, showId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of rows the DELETE affected. That count becomes
          // the coroutine's result once the transaction is marked successful.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and runs even on failure, so the shared statement
          // is handed back for the next deleteSubscription call.
          __preparedStmtOfDeleteSubscription.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores or replaces one subscription inside a transaction, following the same
   * commit-or-rollback pattern as updateListenState.
   */
  @Override
  public Object insertSubscription(final Subscription subscription,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscription.insert(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Emits the subscription for showId, or null when there is none, and emits again after any
   * change to the subscription table.
   */
  @Override
  public Flow<Subscription> getSubscription(final long showId) {
    final String _sql = "\n        SELECT * from subscription\n        WHERE showId = ?\n    ";
    // The statement is bound once here and reused on every run of the flow's query. It is not
    // released after each run, only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    // The false argument means no transaction is opened: this reads a single table, so there is no
    // second query that must see the same state.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription"}, new Callable<Subscription>() {
      @Override
      public Subscription call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfFirebasePushTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "firebasePushTopic");
          final int _cursorIndexOfSubscriptionDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionDateSeconds");
          final Subscription _result;
          // Only the first matching row is read; any further rows with the same showId are
          // ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpFirebasePushTopic;
            // The nullable column is checked with isNull before getString, so a stored NULL comes
            // back as a null field.
            if (_cursor.isNull(_cursorIndexOfFirebasePushTopic)) {
              _tmpFirebasePushTopic = null;
            } else {
              _tmpFirebasePushTopic = _cursor.getString(_cursorIndexOfFirebasePushTopic);
            }
            final long _tmpSubscriptionDateSeconds;
            _tmpSubscriptionDateSeconds = _cursor.getLong(_cursorIndexOfSubscriptionDateSeconds);
            _result = new Subscription(_tmpShowId,_tmpFirebasePushTopic,_tmpSubscriptionDateSeconds);
          } else {
            // When no row matches, the flow emits null, not an empty object, so collectors must
            // handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs when the garbage collector reclaims this callable, which returns the bound
      // statement only once the flow can no longer run the query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every subscription row, and emits again on any change to the subscription table. An
   * empty table gives an empty list, not null.
   */
  @Override
  public Flow<List<Subscription>> getAllSubscriptions() {
    final String _sql = "\n        SELECT * from subscription\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription"}, new Callable<List<Subscription>>() {
      @Override
      public List<Subscription> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfFirebasePushTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "firebasePushTopic");
          final int _cursorIndexOfSubscriptionDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionDateSeconds");
          // The list is presized from the cursor's row count so that adding every row needs no
          // growth.
          final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop ends when it returns false.
          while(_cursor.moveToNext()) {
            final Subscription _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpFirebasePushTopic;
            if (_cursor.isNull(_cursorIndexOfFirebasePushTopic)) {
              _tmpFirebasePushTopic = null;
            } else {
              _tmpFirebasePushTopic = _cursor.getString(_cursorIndexOfFirebasePushTopic);
            }
            final long _tmpSubscriptionDateSeconds;
            _tmpSubscriptionDateSeconds = _cursor.getLong(_cursorIndexOfSubscriptionDateSeconds);
            _item = new Subscription(_tmpShowId,_tmpFirebasePushTopic,_tmpSubscriptionDateSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one listen state as a suspending call. It resumes with null when episode_state has no
   * row whose episodeIdd matches episodeId.
   */
  @Override
  public Object getListenState(final long episodeId,
      final Continuation<? super EpisodeListenState> $completion) {
    final String _sql = "\n        SELECT * from episode_state\n        WHERE episodeIdd = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episodeId);
    // The signal is handed to CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, since this is a single read of one table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EpisodeListenState>() {
      @Override
      public EpisodeListenState call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdd");
          final int _cursorIndexOfProgressMs = CursorUtil.getColumnIndexOrThrow(_cursor, "progressMs");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final EpisodeListenState _result;
          if(_cursor.moveToFirst()) {
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final long _tmpProgressMs;
            _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs);
            final long _tmpUpdateTimeMs;
            _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs);
            _result = new EpisodeListenState(_tmpEpisodeId,_tmpProgressMs,_tmpUpdateTimeMs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after its one use inside the callable, so each
          // getListenState call acquires a new statement and runs it once.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits up to limit episodes from subscribed shows, newest broadcast first, each paired with its
   * listen state when one exists.
   */
  @Override
  public Flow<List<ShowEpisodeWithState>> getRecentEpisodes(final int limit) {
    // Only episodes flagged eligible whose showId appears in subscription are kept. For example,
    // with limit 20 and 50 matches, the 20 largest broadcastTimeEpochSeconds values are returned.
    // In SQLite, a negative LIMIT removes the cap and a LIMIT of 0 returns no rows.
    final String _sql = "\n        SELECT * from show_episode\n        WHERE isEligibleForMyEpisodes = 1\n        AND showId IN \n                (SELECT showId FROM subscription)\n        ORDER BY broadcastTimeEpochSeconds DESC\n        LIMIT ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is bound as a long, so any int value passes straight into the LIMIT placeholder.
    _statement.bindLong(_argIndex, limit);
    // subscription is watched along with the two episode tables, so subscribing or unsubscribing
    // also makes this flow emit again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode","subscription"}, new Callable<List<ShowEpisodeWithState>>() {
      @Override
      public List<ShowEpisodeWithState> call() {
        // The episode query and the state lookup in fillEpisodeStates run in one transaction, so
        // both see the same database contents.
        __db.beginTransaction();
        try {
          // true lets Room copy the result into memory when needed. The cursor is walked twice
          // below, with a rewind between the passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            // Maps each episode id to its listen state. Every key starts as null and is filled in
            // by fillEpisodeStates.
            final LongSparseArray<EpisodeListenState> _collectionEpisodeStates = new LongSparseArray<EpisodeListenState>();
            // First pass: collects the ids only. Putting the same id twice keeps one key, so a
            // repeated id leads to a single lookup.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              _collectionEpisodeStates.put(_tmpKey, null);
            }
            // Position -1 puts the cursor before the first row again, so the second loop's
            // moveToNext starts at row 0.
            _cursor.moveToPosition(-1);
            // fillEpisodeStates must run before the second pass, because that pass reads the
            // states out of the map.
            fillEpisodeStates(_collectionEpisodeStates);
            final List<ShowEpisodeWithState> _result = new ArrayList<ShowEpisodeWithState>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ShowEpisodeWithState _item;
              final ShowEpisode _tmpShowEpisode;
              // The ShowEpisode becomes null only when all eleven columns are NULL; if any one is
              // non-null, the object is built from the row.
              if (_cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOfflineUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfShowName) && _cursor.isNull(_cursorIndexOfDurationSeconds) && _cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds) && _cursor.isNull(_cursorIndexOfIsEligibleForMyEpisodes) && _cursor.isNull(_cursorIndexOfIsAudioGaia)) {
                _tmpShowEpisode = null;
              } else {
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
                // broadcastTimeEpochSeconds is nullable, so it is held as a boxed Long and left
                // null for a stored NULL.
                final Long _tmpBroadcastTimeEpochSeconds;
                if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
                  _tmpBroadcastTimeEpochSeconds = null;
                } else {
                  _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
                }
                final boolean _tmpIsEligibleForMyEpisodes;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
                // A stored 0 becomes false and any other integer becomes true.
                _tmpIsEligibleForMyEpisodes = _tmp != 0;
                final Boolean _tmpIsAudioGaia;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsAudioGaia)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsAudioGaia);
                }
                // This maps to three values: NULL gives null, 0 gives false, and any other
                // integer, such as 1 or 2, gives true.
                _tmpIsAudioGaia = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpShowEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes,_tmpIsAudioGaia);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              // The state is null when episode_state had no row for this id; ShowEpisodeWithState
              // receives that null as it is.
              final EpisodeListenState _tmpStateIfNotNull = _collectionEpisodeStates.get(_tmpKey_1);
              _item = new ShowEpisodeWithState(_tmpShowEpisode,_tmpStateIfNotNull);
              _result.add(_item);
            }
            // The transaction is marked successful only after both passes finish; an exception
            // before this point skips it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared bound statement once this flow's callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Emits every episode of one show, newest broadcast first, with listen states attached.
   * Eligibility is not filtered here, unlike getRecentEpisodes.
   */
  @Override
  public Flow<List<ShowEpisodeWithState>> getEpisodesForShow(final long showId) {
    final String _sql = "\n        SELECT * from show_episode\n        WHERE show_episode.showId = ?\n        ORDER BY broadcastTimeEpochSeconds DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    // Only episode_state and show_episode are watched, so subscription changes do not make this
    // flow emit again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode"}, new Callable<List<ShowEpisodeWithState>>() {
      @Override
      public List<ShowEpisodeWithState> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final LongSparseArray<EpisodeListenState> _collectionEpisodeStates = new LongSparseArray<EpisodeListenState>();
            // Same two-pass scheme as getRecentEpisodes: collect ids, rewind, fill states, then
            // build the list.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              _collectionEpisodeStates.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            fillEpisodeStates(_collectionEpisodeStates);
            final List<ShowEpisodeWithState> _result = new ArrayList<ShowEpisodeWithState>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ShowEpisodeWithState _item;
              final ShowEpisode _tmpShowEpisode;
              if (_cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOfflineUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfShowName) && _cursor.isNull(_cursorIndexOfDurationSeconds) && _cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds) && _cursor.isNull(_cursorIndexOfIsEligibleForMyEpisodes) && _cursor.isNull(_cursorIndexOfIsAudioGaia)) {
                _tmpShowEpisode = null;
              } else {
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
                _tmpIsAudioGaia = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpShowEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes,_tmpIsAudioGaia);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              final EpisodeListenState _tmpStateIfNotNull = _collectionEpisodeStates.get(_tmpKey_1);
              _item = new ShowEpisodeWithState(_tmpShowEpisode,_tmpStateIfNotNull);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the single episode that matches both showId and episodeId, with its listen state, or
   * null when no row matches.
   */
  @Override
  public Flow<ShowEpisodeWithState> getEpisodeSubscription(final long showId,
      final long episodeId) {
    // Both ids are bound in placeholder order: showId at index 1 and episodeId at index 2.
    final String _sql = "\n        SELECT * from show_episode\n        WHERE show_episode.showId = ?\n        AND show_episode.episodeId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, episodeId);
    // Both episode tables are watched, so a progress update for this episode makes the flow emit
    // again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode"}, new Callable<ShowEpisodeWithState>() {
      @Override
      public ShowEpisodeWithState call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final LongSparseArray<EpisodeListenState> _collectionEpisodeStates = new LongSparseArray<EpisodeListenState>();
            // Ids are collected from every returned row, even though only the first row becomes
            // the result.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              _collectionEpisodeStates.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            fillEpisodeStates(_collectionEpisodeStates);
            final ShowEpisodeWithState _result;
            // moveToFirst returns false on an empty result, which leaves the emitted value null.
            if(_cursor.moveToFirst()) {
              final ShowEpisode _tmpShowEpisode;
              if (_cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOfflineUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfShowName) && _cursor.isNull(_cursorIndexOfDurationSeconds) && _cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds) && _cursor.isNull(_cursorIndexOfIsEligibleForMyEpisodes) && _cursor.isNull(_cursorIndexOfIsAudioGaia)) {
                _tmpShowEpisode = null;
              } else {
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
                _tmpIsAudioGaia = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpShowEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes,_tmpIsAudioGaia);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              final EpisodeListenState _tmpStateIfNotNull = _collectionEpisodeStates.get(_tmpKey_1);
              _result = new ShowEpisodeWithState(_tmpShowEpisode,_tmpStateIfNotNull);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits up to limit episodes whose title contains query, newest broadcast first, each with its
   * listen state.
   */
  @Override
  public Flow<List<ShowEpisodeWithState>> searchEpisodes(final String query, final int limit) {
    // The pattern is built in SQL. For example, query "news" becomes '%news%', which matches any
    // title containing news. A % or _ inside query also acts as a wildcard. If query is null, the
    // concatenation is NULL, LIKE returns NULL, and no rows match.
    final String _sql = "\n              SELECT * from show_episode\n              WHERE show_episode.title LIKE '%' || ? || '%'\n              ORDER BY broadcastTimeEpochSeconds DESC\n              LIMIT ? \n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null query is bound as SQL NULL, which gives an empty list as explained above.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Watches the same tables as getEpisodesForShow. Saving listen progress makes search results
    // emit again with the new state.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode"}, new Callable<List<ShowEpisodeWithState>>() {
      @Override
      public List<ShowEpisodeWithState> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final LongSparseArray<EpisodeListenState> _collectionEpisodeStates = new LongSparseArray<EpisodeListenState>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              _collectionEpisodeStates.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            fillEpisodeStates(_collectionEpisodeStates);
            final List<ShowEpisodeWithState> _result = new ArrayList<ShowEpisodeWithState>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ShowEpisodeWithState _item;
              final ShowEpisode _tmpShowEpisode;
              if (_cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOfflineUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfShowName) && _cursor.isNull(_cursorIndexOfDurationSeconds) && _cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds) && _cursor.isNull(_cursorIndexOfIsEligibleForMyEpisodes) && _cursor.isNull(_cursorIndexOfIsAudioGaia)) {
                _tmpShowEpisode = null;
              } else {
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
                _tmpIsAudioGaia = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpShowEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes,_tmpIsAudioGaia);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              final EpisodeListenState _tmpStateIfNotNull = _collectionEpisodeStates.get(_tmpKey_1);
              _item = new ShowEpisodeWithState(_tmpShowEpisode,_tmpStateIfNotNull);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each key of _map with its EpisodeListenState from episode_state. Keys with no stored row
   * keep their null value. Callers pass a map whose keys are the episode ids and whose values are
   * all null.
   */
  public final void fillEpisodeStates(final LongSparseArray<EpisodeListenState> _map) {
    // An empty map needs no query and would otherwise produce an IN clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into batches of 999 keys, each filled recursively.
    if (_map.size() > 999) {
      // Example with 2500 keys: two full batches of 999 are filled as the counter reaches 999,
      // then the remaining 502 are handled after the loop. LongSparseArray keeps its keys in
      // ascending order, so each batch covers one contiguous run of ids.
      LongSparseArray<EpisodeListenState> _tmpInnerMap = new LongSparseArray<EpisodeListenState>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // Each batch has at most 999 keys, so the recursive call goes straight to the query path
        // below.
        if (_tmpIndex == 999) {
          fillEpisodeStates(_tmpInnerMap);
          // putAll copies the looked-up states from the batch back into the caller's map under the
          // same keys.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<EpisodeListenState>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch. When the key count is an exact multiple of 999, the
      // counter is 0 here and this is skipped.
      if (_tmpIndex > 0) {
        fillEpisodeStates(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // The caller's map is complete at this point, so the single-query path below must not run as
      // well.
      return;
    }
    // Builds an IN clause with one placeholder per key, so the SQL text changes with the size of
    // the map.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `episodeIdd`,`progressMs`,`updateTimeMs` FROM `episode_state` WHERE `episodeIdd` IN (");
    final int _inputSize = _map.size();
    // For example, a size of 3 appends three comma-separated placeholders, making the clause IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in index order to placeholders 1 through n, matching the order in which they
    // were appended.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; the caller's transaction covers this lookup.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "episodeIdd");
      // If the result has no episodeIdd column, the method returns and every value in the map
      // stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0, 1 and 2 match the column order written in the SELECT above, so no
      // lookup by name is needed.
      final int _cursorIndexOfEpisodeId = 0;
      final int _cursorIndexOfProgressMs = 1;
      final int _cursorIndexOfUpdateTimeMs = 2;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys present in the map are written. Since the IN list was built from those same
        // keys, this normally matches every returned row.
        if (_map.containsKey(_tmpKey)) {
          final EpisodeListenState _item_1;
          final long _tmpEpisodeId;
          _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
          final long _tmpProgressMs;
          _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs);
          final long _tmpUpdateTimeMs;
          _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs);
          _item_1 = new EpisodeListenState(_tmpEpisodeId,_tmpProgressMs,_tmpUpdateTimeMs);
          // Overwrites the null placeholder for this key. If episode_state returned two rows for
          // one id, the later row wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed by these queries, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
