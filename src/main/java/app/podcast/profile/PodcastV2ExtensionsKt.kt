/*
 * Helpers that link episodes to notification audio data. The two getters read a podcast extra back
 * out of streaming or playlist notification data. toNotificationItem builds streaming data with
 * such an extra from an episode and wraps it in a click event.
 */
package app.podcast.profile

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import podcast.EpisodeListenState
import podcast.ShowEpisode
import app.click.model.ClickEvents

/**
 * Playlists yield the extra of their current item. Any other data type, or an extra of another
 * type, gives null.
 */
fun AudioNotificationData.getNotificationExtra(): PodcastV2AudioNotificationExtra? =
    when (this) {
        is AudioNotificationDataStreaming -> extra as? PodcastV2AudioNotificationExtra
        is AudioPlaylistNotificationData -> getCurrentExtra() as? PodcastV2AudioNotificationExtra
        else -> null
    }

fun AudioNotificationData.getListenState(): EpisodeListenState? {
    val extra = this.getNotificationExtra()
    return extra?.listenState
}

fun ShowEpisode.toNotificationItem(
    notificationIconRes: Int,
    state: EpisodeListenState?
): ClickEvents.ContentUrl {
    // A local offline file is preferred over the remote URL; if both are missing the URL is an
    // empty string.
    val audioUrl = this.offlineUrl ?: this.url.orEmpty()
    // A null state is replaced by a fresh one for this episode with zero progress and update time,
    // and a null isAudioGaia becomes false.
    val audioModel = AudioNotificationDataStreaming(
        notificationIconRes = notificationIconRes,
        title = this.title.orEmpty(),
        subtitle = "",
        imgUrl = this.imageUrl.orEmpty(),
        duration = this.durationSeconds,
        audioUrl = this.offlineUrl ?: this.url.orEmpty(),
        extra = PodcastV2AudioNotificationExtra(
            listenState = state ?: EpisodeListenState(
                episodeId = this.episodeId, progressMs = 0L, updateTimeMs = 0L
            ),
            episodeLengthSeconds = this.durationSeconds,
            title = this.title.orEmpty()
        ),
        isAudioGaia = this.isAudioGaia ?: false,
    )
    return ClickEvents.ContentUrl(
        url = audioUrl,
        audioNotificationData = audioModel
    )
}
