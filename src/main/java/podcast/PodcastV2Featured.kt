/*
 * Describes one featured item, which is a show or an episode as told by its type.
 */
package podcast

data class PodcastV2Featured(
    val showId: Long,
    val episodeId: Long,
    val type: String?,
    val sortOrder: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val label: String,
    val labelBackgroundColor: String,
) {
    /**
     * A null or unknown type makes both checks false.
     */
    fun isEpisode() = type == "episode"
    fun isShow() = type == "show"
}
