/*
 * Turns a list of episodes into a notification playlist. It keeps the episodes up to and including
 * the given index and reverses them so that episode comes first. Each one is mapped to streaming
 * notification data, with empty-string or zero fallbacks for missing fields. The optional stream
 * item is appended at the end, and the returned playlist index is always 0.
 */
package playback

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.podcast.profile.PodcastV2AudioNotificationExtra
import app.podcast4.NotificationDataBuilder
import podcast.EpisodeListenState
import podcast.ShowEpisodeWithState

class EpisodeNotificationBuilder: NotificationDataBuilder() {
    override fun buildNotificationList(episodes: List<ShowEpisodeWithState?>, index: Int, streamData: AudioNotificationDataStreaming?, notificationIconRes: Int): AudioPlaylistNotificationData {
        val newPlaylist = mutableListOf<AudioNotificationData>()
        val subList = episodes.toList().let {
            // An index of 2 over five episodes keeps episodes 0 to 2. An index at or beyond the
            // size keeps the whole list, so after reversal the first entry is the last episode.
            if (it.size > index) {
                it.subList(0, index + 1)
            } else {
                it
            }
        }
        val dataList = subList.reversed().map { episode ->
            AudioNotificationDataStreaming(
                notificationIconRes = notificationIconRes,
                title = episode?.episode?.title.orEmpty(),
                subtitle = episode?.episode?.showName.orEmpty(),
                imgUrl = episode?.episode?.imageUrl.orEmpty(),
                duration = episode?.episode?.durationSeconds,
                audioUrl = episode?.episode?.offlineUrl ?: episode?.episode?.url.orEmpty(),
                extra = PodcastV2AudioNotificationExtra(
                    listenState = episode?.state ?: EpisodeListenState(
                        episodeId = episode?.episode?.episodeId ?: 0,
                        progressMs = 0,
                        updateTimeMs = 0,
                    ),
                    episodeLengthSeconds = episode?.episode?.durationSeconds ?: 0,
                    title = episode?.episode?.title.orEmpty()
                ),
                startPositionMs = episode?.state?.progressMs
            )
        }
        // The caller's streamData goes last, after the reversed episodes, and is left out when it
        // is null.
        newPlaylist.addAll(dataList)
        streamData?.let {
            newPlaylist.add(it)
        }
        return AudioPlaylistNotificationData(
            index = 0,
            playlist = newPlaylist
        )
    }
}
