/*
 * Stores the shows the user follows and the listen state of each episode in Room, and reads
 * episodes joined with that state for the UI. Writes are suspend calls that replace rows whose
 * keys clash. The read queries return Flows that Room re-emits when their tables change, so
 * callers see the result of subscribeToShow, unsubscribeFromShow or updateListenState without
 * asking again.
 */
package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import podcast.EpisodeListenState
import podcast.ShowEpisodeWithState
import podcast.Subscription

@Dao
abstract class EpisodeSubscriptionDao {
    // --- Local Member Subscriptions ---

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSubscription(subscription: Subscription)

    @Query("SELECT * FROM subscription WHERE showId = :showId")
    abstract fun getSubscription(showId: Long): Flow<Subscription?>

    @Query("SELECT * FROM subscription")
    abstract fun getAllSubscriptions(): Flow<List<Subscription>>

    suspend fun subscribeToShow(showId: Long, firebaseTopic: String?) {
        // Lokal registrering
        insertSubscription(Subscription(showId = showId, firebasePushTopic = firebaseTopic))
    }

    suspend fun unsubscribeFromShow(showId: Long) {
        // Removing a show that has no subscription deletes zero rows and raises nothing, because
        // the count returned by deleteSubscription is dropped.
        deleteSubscription(showId)
    }

    @Query("DELETE FROM subscription WHERE showId = :showId")
    abstract suspend fun deleteSubscription(showId: Long): Int


    // --- Local Listen State ---

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateListenState(episodeListenState: EpisodeListenState)

    @Query("SELECT * FROM episode_listen_state WHERE episodeId = :episodeId")
    abstract suspend fun getListenState(episodeId: Long): EpisodeListenState?


    // --- Joins for UI ---

    @Transaction
    @Query("SELECT * FROM show_episode WHERE showId = :showId ORDER BY episodeDate DESC")
    abstract fun getEpisodesForShow(showId: Long): Flow<List<ShowEpisodeWithState>>

    /**
     * Emits null while no episode row matches both ids.
     */
    @Transaction
    @Query("SELECT * FROM show_episode WHERE showId = :showId AND episodeId = :episodeId")
    abstract fun getEpisodeSubscription(showId: Long, episodeId: Long): Flow<ShowEpisodeWithState?>

    @Transaction
    @Query("SELECT * FROM show_episode ORDER BY episodeDate DESC LIMIT :limit")
    abstract fun getRecentEpisodes(limit: Int): Flow<List<ShowEpisodeWithState>>

    /**
     * The keyword is wrapped in % so that it matches anywhere in the title or description, and any
     * % or _ inside it also acts as a LIKE wildcard. Results stop at 10000 unless a caller passes
     * another limit.
     */
    @Transaction
    @Query("SELECT * FROM show_episode WHERE (itemDesc LIKE '%' || :keyword || '%' OR itemTitle LIKE '%' || :keyword || '%') ORDER BY episodeDate DESC LIMIT :limit")
    abstract fun searchEpisodes(keyword: String, limit: Int = 10000): Flow<List<ShowEpisodeWithState>>
}
