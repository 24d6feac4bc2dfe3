/*
 * Caches the featured podcast list, which getFeatured emits ordered by id. insertFeatured
 * overwrites only rows whose keys clash, so older rows stay until clearFeatured empties the table.
 */
package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import podcast.PodcastV2Featured

@Dao
interface PodcastFeaturedDao {

    @Query("SELECT * FROM podcast_featured ORDER BY id")
    fun getFeatured(): Flow<List<PodcastV2Featured>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeatured(podcastFeaturedList: List<PodcastV2Featured>)

    @Query("DELETE FROM podcast_featured")
    suspend fun clearFeatured()
}
