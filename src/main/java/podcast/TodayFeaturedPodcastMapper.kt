/*
 * Builds featured entries with lowercased region keys; a null map or null list adds nothing.
 */
package podcast

import java.util.Locale

object TodayFeaturedPodcastMapper {
    fun toFeaturedPodcasts(apiModel: Map<String, List<Long>?>?): List<TodayFeaturedPodcast> {
        val results = ArrayList<TodayFeaturedPodcast>()
        for (entry in apiModel.orEmpty()) {
            // order restarts at 0 for each region, so the list [7, 9] gives orders 0 and 1.
            for ((index, podcastId) in entry.value.orEmpty().withIndex()) {
                results += TodayFeaturedPodcast(
                    regionId = entry.key.lowercase(Locale.UK),
                    podcastId = podcastId,
                    order = index,
                )
            }
        }
        return results
    }
}
