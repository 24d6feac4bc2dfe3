/*
 * Holds one featured podcast id at a position in a region's list.
 */
package podcast

data class TodayFeaturedPodcast(
    val regionId: String,
    val podcastId: Long,
    val order: Int,
) {
    override fun toString(): String =
        "TodayFeaturedPodcastV2(regionId=$regionId, podcastId=$podcastId, order=$order)"
}
