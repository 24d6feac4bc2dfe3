/*
 * Places one media id at a given position within a region.
 */
package app.model

data class VideoTodayFeatured(
    val regionId: String,
    val mediaId: String,
    val order: Int
)
