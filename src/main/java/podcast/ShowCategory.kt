/*
 * Holds a category whose show ids are stored as one joined string. The secondary constructor joins
 * a list of ids, and getShowIds parses the string back into a list.
 */
package podcast

data class ShowCategory(
    val categoryId: Long,
    val title: String?,
    val imageUrl: String?,
    val showIdList: String
) {
    constructor(categoryId: Long, title: String?, imageUrl: String?, showIdList: List<Long>) : this(
        categoryId, title, imageUrl, ShowSection.IdListConverter.joinIds(showIdList)
    )

    fun getShowIds(): List<Long> {
        return ShowSection.IdListConverter.parseIds(showIdList)
    }
}
