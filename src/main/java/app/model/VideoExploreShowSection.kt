/*
 * Room entity storing a section's show ids as one comma-joined string, with the companion
 * converting between that string and a list.
 */
package app.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class VideoExploreShowSection(@PrimaryKey val type: String, val title: String, val showIdList: String) {

    @Ignore
    constructor(type: String, title: String, showIdList: List<Long>?) : this(type, title, ShowIdListConverter.joinShowIds(showIdList))

    @get:Ignore
    val showIds: List<Long>
        get() = ShowIdListConverter.parseShowIds(showIdList)

    companion object ShowIdListConverter {
        fun joinShowIds(ids: List<Long>?): String {
            return ids?.joinToString(",") ?: ""
        }

        fun parseShowIds(ids: String): List<Long> {
            return try {
                ids.split(",").map { it.toLong() }
            } catch (e: Exception) {
                // Any non-numeric token lands here, including the single empty token from an empty
                // string, so null or empty id lists read back as empty; "3,7" parses to [3, 7].
                emptyList()
            }
        }
    }
}
