package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import podcast.ShowSection

@Dao
abstract class ShowSectionDao {
    @Query("SELECT * FROM show_section WHERE regionId = :regionId ORDER BY sectionId ASC")
    abstract fun getSectionsByRegion(regionId: String): Flow<List<ShowSection>>

    /**
     * Fetches the sections for a region, falling back to another region when none are stored.
     * Uses flow to make it reactive for the UI.
     */
    fun getShowByRegionCodeWithFallback(regionCodeId: String, fallbackRegionCode: String): Flow<List<ShowSection>> {
        // flatMapLatest cancels the fallback query as soon as the region's own sections change, so
        // stored sections replace the fallback once they appear. If both regions are empty, an
        // empty list is emitted.
        return getSectionsByRegion(regionCodeId).flatMapLatest { showList ->
            if (showList.isNotEmpty()) {
                kotlinx.coroutines.flow.flowOf(showList)
            } else {
                // If result empty, fetch fallback
                getSectionsByRegion(fallbackRegionCode)
            }
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSections(showSectionList: List<ShowSection>)

    @Query("DELETE FROM show_section")
    abstract suspend fun clearSections()
}
