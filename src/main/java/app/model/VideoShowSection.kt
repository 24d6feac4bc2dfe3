/*
 * Holds one video section row, storing its media ids as one comma-joined string and splitting that
 * string back into a list on every read of mediaIds.
 */
package app.model

data class VideoShowSection(
    val regionId: String,
    val title: String,
    val mediaIdsList: String,
    val sortOrder: Int
) {
    constructor(
        regionId: String,
        title: String,
        mediaIdsList: List<String>,
        sortOrder: Int
    ) : this(
        regionId,
        title,
        joinIds(mediaIdsList),
        sortOrder
    )

    val mediaIds: List<String>
        get() = splitIds(mediaIdsList)

    companion object {
        // Splitting an empty string yields a one-element list holding an empty string, not an
        // empty list.
        fun splitIds(ids: String): List<String> {
            return try {
                ids.split(",").map { it }
            } catch (e: Exception) {
                return emptyList()
            }
        }

        // A null list becomes an empty string.
        fun joinIds(ids: List<String>?): String {
            return ids?.joinToString(",") ?: ""
        }
    }
}
