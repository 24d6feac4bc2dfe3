/*
 * Sets up the inherited episode position persistence with the player, subscription DAO and state
 * broadcaster, and reports a persist interval of 1,000 ms.
 */
package playback

import app.episode.dao.EpisodeSubscriptionDao
import app.player.control.ListenerRegistrar
import app.player.control.PlayerControls
import app.podcast4.PodcastEpisodePositionPersistence

/**
 * The superclass takes these as broadcaster, DAO and player, the reverse of this constructor's
 * order.
 */
class PlaybackReporter(
    mediaPlayer: PlayerControls,
    subscriptionDao: EpisodeSubscriptionDao,
    audioStateBroadcaster: ListenerRegistrar
) : PodcastEpisodePositionPersistence(
    audioStateBroadcaster,
    subscriptionDao,
    mediaPlayer
) {
    private val intervalMillis = 1_000L
    override val persistIntervalMillis: Long get() {
        return intervalMillis
    }
}
