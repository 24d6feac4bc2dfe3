/*
 * Writes TodayFeaturedPodcast rows. Inserting overwrites rows whose keys clash, and rows missing
 * from a new list stay until clearSections empties today_featured_podcasts.
 */
package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import podcast.TodayFeaturedPodcast

@Dao
abstract class ShowSectionRefresher {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSections(showSectionList: List<TodayFeaturedPodcast>)

    @Query("DELETE FROM today_featured_podcasts")
    abstract suspend fun clearSections()
}
