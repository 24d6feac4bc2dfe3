/*
 * Room access to the show_profile table: a one-row lookup by show id, bulk inserts that replace
 * rows, count and clear helpers, and a keyword search. The search runs three live LIKE queries
 * (title, scientific_tags, synopsis) and merges their results into one list without duplicates.
 * Each Flow-returning query emits again whenever the table changes.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.ElteTor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

@Dao
abstract class ElteTorDao {
    @Query(
        """
        SELECT *
        FROM show_profile
        WHERE show_id = :showId
        LIMIT 1
        """
    )
    /**
     * Emits null while no row has this show_id.
     */
    abstract fun getShowById(showId: Long): Flow<ElteTor?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertShowProfiles(showProfileList: List<ElteTor>)

    @Query("""
        SELECT COUNT(*) FROM show_profile
    """)
    abstract suspend fun countAll(): Int

    /**
     * Derived from countAll, so it costs a full COUNT(*) query.
     */
    suspend fun isEmpty(): Boolean = countAll() == 0
    @Query("""
        DELETE FROM show_profile
    """)
    /**
     * Room returns the number of rows deleted.
     */
    abstract suspend fun deleteAll(): Int

    /**
     * The keyword goes into a LIKE pattern, so % or _ inside it act as wildcards, and SQLite's
     * LIKE ignores ASCII case by default; an empty keyword gives the pattern '%%', which matches
     * every row whose title is not null.
     */
    @Query("""
        SELECT * FROM show_profile
        WHERE title LIKE '%' || :keyword || '%'
        ORDER BY title COLLATE NOCASE ASC
    """)
    abstract fun searchShowsByTitle(keyword: String): Flow<List<ElteTor>>

    @Query("""
        SELECT * FROM show_profile
        WHERE scientific_tags LIKE '%' || :keyword || '%'
        ORDER BY title COLLATE NOCASE ASC
    """)
    abstract fun searchShowsByTag(keyword: String): Flow<List<ElteTor>>

    @Query("""
        SELECT * FROM show_profile
        WHERE synopsis LIKE '%' || :keyword || '%'
        ORDER BY title COLLATE NOCASE ASC
    """)
    abstract fun searchShowsByDescription(keyword: String): Flow<List<ElteTor>>

    fun searchShow(keyword: String?): Flow<List<ElteTor>> {
        // A null keyword returns a single empty list and runs no query; a keyword that is only
        // blanks trims to empty and so matches broadly.
        val normalized = keyword?.trim() ?: return flowOf(emptyList())

        // combine emits nothing until each of the three queries has emitted once, then emits again
        // whenever any of them changes.
        return combine(
            searchShowsByTitle(normalized),
            searchShowsByTag(normalized),
            searchShowsByDescription(normalized),
        ) { titleMatches, tagMatches, descriptionMatches ->
            // Merge all matches in order, dropping duplicates
            val results = LinkedHashSet<ElteTor>()
            // Adding title matches first gives them priority: a show that matches in both title
            // and synopsis keeps its place among the title matches. Duplicates are judged by
            // ElteTor's equals.
            results.addAll(titleMatches)
            results.addAll(tagMatches)
            results.addAll(descriptionMatches)
            results.toList()
        }
    }

}
