/*
 * Stores a section's show ids as one comma-joined string, which the secondary constructor builds
 * and getShowIds parses back.
 */
package podcast

data class ShowSection(
    val sectionId: String,
    val regionId: String,
    val title: String,
    val showIdList: String,
) {
    constructor(
        sectionId: String,
        regionId: String,
        title: String,
        showIds: List<Long>?,
    ) : this(sectionId, regionId, title, IdListConverter.joinIds(showIds))

    fun getShowIds(): List<Long> = IdListConverter.parseIds(showIdList)

    object IdListConverter {

        fun joinIds(ids: List<Long>?): String = ids?.joinToString(",") ?: ""

        fun parseIds(ids: String): List<Long> {
            return try {
                // A single unparsable piece, such as in "1,x,3", makes the whole result empty
                // instead of partial.
                ids.split(",").map { it.toLong() }
            } catch (exception: Exception) {
                emptyList()
            }
        }
    }
}
