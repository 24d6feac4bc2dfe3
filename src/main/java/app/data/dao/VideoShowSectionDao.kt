/*
 * Room access to show_section_all. It observes a region's sections in descending id order or looks
 * one up by region and title, and both reads have versions that fall back to a second region.
 * Inserts replace rows with the same key, and deleteAll clears the table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.VideoShowSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class VideoShowSectionDao {
    @Query(
        """
        SELECT vs.*
        FROM show_section_all vs
        WHERE vs.region_id = :regionId
        ORDER BY vs.id DESC
        """,
    )
    abstract fun observeByRegionCode(regionId: String): Flow<List<VideoShowSection>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertShowSections(showSectionList: List<VideoShowSection>)

    @Query("""
        DELETE FROM show_section_all
    """)
    abstract suspend fun deleteAll()

    // Uses the fallback region's sections while the requested region has none
    fun getShowByRegionCodeWithFallback(regionCodeId: String, fallbackRegionCode: String): Flow<List<VideoShowSection>> {
        // When the requested region goes from empty to having rows, flatMapLatest drops the
        // fallback stream and emits the region's own list.
        return observeByRegionCode(regionCodeId).flatMapLatest { showList ->
            if (showList.isNotEmpty()) flowOf(showList) else observeByRegionCode(fallbackRegionCode)
        }
    }

    @Query("""
        SELECT *
        FROM show_section_all
        WHERE region_id = :regionId AND title = :title
    """)
    /**
     * Title must match exactly; with SQLite's default collation, = is case-sensitive. When no row
     * matches it emits null; when several match, Room takes the first row the query returns.
     */
    abstract fun getShowByRegionCodeAndTitle(regionId: String, title: String): Flow<VideoShowSection?>

    // Looks the title up in the fallback region when the requested region lacks it
    fun getShowByRegionCodeAndTitleWithFallback(regionCodeId: String, title: String, fallbackRegionCode: String): Flow<VideoShowSection?> {
        // The fallback applies only while the requested region has no section with this title. For
        // example, if region A lacks "News" but the fallback region has it, the fallback's row is
        // emitted until A gets its own.
        return getShowByRegionCodeAndTitle(regionCodeId, title).flatMapLatest { show ->
            if (show != null) flowOf(show) else getShowByRegionCodeAndTitle(fallbackRegionCode, title)
        }
    }
}
