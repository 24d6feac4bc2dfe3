/*
 * Caches show profiles and serves id lookups and keyword search. getShowInId fetches profiles for
 * a list of ids and puts them back in the caller's order with sortByOrder. searchShow merges three
 * LIKE queries into one reactive list without duplicates.
 */
package app.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import podcast.ShowProfile

@Dao
abstract class ShowProfileDao {
    @Query("SELECT * FROM show_profile ORDER BY showId ASC")
    abstract fun getProfiles(): Flow<List<ShowProfile>>

    @Query("SELECT * FROM show_profile WHERE showId = :showId")
    abstract fun getProfile(showId: Long): Flow<ShowProfile?>

    @Query("SELECT * FROM show_profile WHERE showId IN (:showIdList)")
    abstract suspend fun fetchShowsByIds(showIdList: List<Long>): List<ShowProfile>

    /**
     * Ids with no stored profile are simply missing from the result, so it can be shorter than
     * showIdList.
     */
    suspend fun getShowInId(showIdList: List<Long>): List<ShowProfile> {
        return withContext(kotlinx.coroutines.Dispatchers.IO) {
            // Fetch the profiles
            val profileList = fetchShowsByIds(showIdList)
            // Sort them by the original showIdList order
            sortByOrder(profileList, showIdList, ShowProfile::showId)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertProfiles(showProfileList: List<ShowProfile>)

    @Query("SELECT COUNT(*) FROM show_profile")
    abstract suspend fun countProfiles(): Int

    suspend fun isEmpty(): Boolean {
        return countProfiles() == 0
    }

    @Query("DELETE FROM show_profile")
    abstract suspend fun clearProfiles()

    @Query("SELECT * FROM show_profile WHERE showTitle LIKE '%' || :keyword || '%' ORDER BY showTitle ASC")
    abstract fun searchByTitle(keyword: String): Flow<List<ShowProfile>>

    @Query("SELECT * FROM show_profile WHERE showAuthor LIKE '%' || :keyword || '%' ORDER BY showAuthor ASC")
    abstract fun searchByAuthor(keyword: String): Flow<List<ShowProfile>>

    @Query("SELECT * FROM show_profile WHERE showDesc LIKE '%' || :keyword || '%' ORDER BY showDesc ASC")
    abstract fun searchByDescription(keyword: String): Flow<List<ShowProfile>>

    fun searchShow(keyword: String?): Flow<List<ShowProfile>> {
        // A null keyword yields a Flow that emits one empty list and then completes. Any other
        // keyword is trimmed before matching.
        if (keyword == null) return kotlinx.coroutines.flow.flowOf(emptyList())
        val cleanKeyword = keyword.trim()
        
        // combine emits nothing until each search has emitted once, then merges again whenever any
        // of them emits.
        return kotlinx.coroutines.flow.combine(
            searchByDescription(cleanKeyword),
            searchByAuthor(cleanKeyword),
            searchByTitle(cleanKeyword)
        ) { dList, aList, tList ->
            val set = LinkedHashSet<ShowProfile>()
            // LinkedHashSet keeps first-seen order and drops profiles equal to one already added,
            // so description matches come first, then new author matches, then new title matches.
            set.addAll(dList)
            set.addAll(aList)
            set.addAll(tList)
            set.toList()
        }
    }

    /**
     * For example, orderedList [30, 10, 20] gives indexMap {30→0, 10→1, 20→2}, so profiles with
     * ids 10, 20 and 30 come out as 30, 10, 20. A repeated id keeps its last index, because
     * associate keeps the last value for a key.
     */
    fun <T> sortByOrder(
        unorderedList: List<T>,
        orderedList: List<Long>,
        orderField: (T) -> Long
    ): List<T> {
        // Map id → index for ranking
        val indexMap = orderedList.withIndex().associate { it.value to it.index.toLong() }
        // Unmapped IDs rank as -1 and sort first
        return unorderedList.sortedWith(compareBy { indexMap[orderField(it)] ?: -1L })
    }
}
