/*
 * Describes one show episode, with its duration and broadcast time in epoch seconds.
 */
package podcast

data class ShowEpisode(
    val episodeId: Long,
    val showId: Long,
    val url: String?,
    val offlineUrl: String?,
    val title: String?,
    val imageUrl: String?,
    val showName: String?,
    val durationSeconds: Long,
    val broadcastTimeEpochSeconds: Long?,
    val isEligibleForMyEpisodes: Boolean,
    val isAudioGaia: Boolean?,
) {
    /**
     * True only if both values exist and the subscription strictly predates the broadcast:
     * subscribed at 100 and broadcast at 200 gives true, while equal times give false.
     */
    fun isBroadcastAfter(subscription: Subscription?): Boolean {
        return subscription != null && broadcastTimeEpochSeconds != null && subscription.subscriptionDateSeconds < broadcastTimeEpochSeconds
    }
}
