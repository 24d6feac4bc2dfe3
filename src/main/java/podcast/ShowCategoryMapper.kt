/*
 * Maps a category response, defaulting a null id to 0 and a null show list to empty.
 */
package podcast

import com.lormeria.bardeen.feature.podcastv2.domain.network.CategoryResponse

fun CategoryResponse.toShowCategory() = ShowCategory(
    categoryId = categoryId ?: 0,
    title = title,
    imageUrl = imageUrl,
    showIdList = showIdList ?: emptyList()
)
