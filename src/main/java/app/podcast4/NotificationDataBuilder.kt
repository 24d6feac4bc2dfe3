/*
 * Turns podcast episodes, each possibly null or lacking a listen state, into notification entries
 * for an audio player. buildNotificationList puts the selected episode first, then the rest of the
 * list from last to first, then an optional stream entry, and wraps them in a playlist.
 * mapEpisodesToNotifications converts the same way but keeps list order. Both use one per-episode
 * mapping, with empty text, a -1 duration and a zero listen state standing in for absent data. The
 * class holds no state, so calls may come in any order.
 */
package app.podcast4

import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.podcast.profile.PodcastV2AudioNotificationExtra
import podcast.EpisodeListenState
import podcast.ShowEpisodeWithState

open class NotificationDataBuilder() {
    /**
     * index must lie within episodes, or episodes[index] throws. Example: episodes [A, B, C, D]
     * with index 1 gives entries B, D, C, A, then streamData if it is not null. Null elements
     * still produce entries, with empty title, subtitle, image and audio URL.
     */
    open fun buildNotificationList(
        episodes: List<ShowEpisodeWithState?>,
        index: Int,
        streamData: AudioNotificationDataStreaming?,
        notificationIconRes: Int
    ): AudioPlaylistNotificationData {

        //Make sure the notification has them all

        val allNotifications = mutableListOf<AudioNotificationDataStreaming>()

// The episode at index comes first
        episodes[index].let { firstEpisodeWithState ->
            val it = firstEpisodeWithState?.episode
            val state = firstEpisodeWithState?.state
            val fileName = it?.title ?: ""
            val authors = it?.showName ?: ""
            // An absent duration gives -1 here, while the extra built below gets 0 for the same
            // case.
            val length = it?.durationSeconds ?: -1
            // The offline copy wins over the remote url; with both absent the URL is empty.
            val audioUrl = it?.offlineUrl ?: it?.url ?: ""
            val imgUrl = it?.imageUrl ?: ""

            // Without a stored state a new one is made for this episode id, or 0 when the episode
            // is null, with zeros in its other two arguments.
            var listenState = state
            if (listenState == null) {
                listenState = EpisodeListenState(it?.episodeId ?: 0, 0, 0)
            }

            allNotifications.add(
                AudioNotificationDataStreaming(
                    notificationIconRes = notificationIconRes,
                    title = fileName,
                    subtitle = authors,
                    imgUrl = imgUrl,
                    duration = length,
                    audioUrl = audioUrl,
                    isAudioGaia = it?.isAudioGaia ?: false,
                    extra = PodcastV2AudioNotificationExtra(
                        listenState,
                        it?.durationSeconds ?: 0,
                        it?.title ?: ""
                    ),
                    startPositionMs = state?.progressMs
                )
            )
        }

// The remaining episodes follow the first one, in reverse order
        episodes.toMutableList().apply { removeAt(index) }
            .asReversed()
            .map { episodeWithState ->
                val it = episodeWithState?.episode
                val state = episodeWithState?.state
                val fileName = it?.title ?: ""
                val authors = it?.showName ?: ""
                val length = it?.durationSeconds ?: -1
                val audioUrl = it?.offlineUrl ?: it?.url ?: ""
                val imgUrl = it?.imageUrl ?: ""

                var listenState = state
                if (listenState == null) {
                    listenState = EpisodeListenState(it?.episodeId ?: 0, 0, 0)
                }

                AudioNotificationDataStreaming(
                    notificationIconRes = notificationIconRes,
                    title = fileName,
                    subtitle = authors,
                    imgUrl = imgUrl,
                    duration = length,
                    audioUrl = audioUrl,
                    isAudioGaia = it?.isAudioGaia ?: false,
                    extra = PodcastV2AudioNotificationExtra(
                        listenState,
                        it?.durationSeconds ?: 0,
                        it?.title ?: ""
                    ),
                    startPositionMs = state?.progressMs
                )
            }
            .let {
                // The copy made by toMutableList keeps removeAt from changing the caller's list,
                // and the reversed remainder lands after the first entry.
                allNotifications.addAll(it)
            }

        // The stream entry, when given, always ends the list, after every episode.
        if (streamData != null) {
            allNotifications.add(streamData)
        }

        // Entries go out in the order built above, with the selected episode at position 0.
        return AudioPlaylistNotificationData(allNotifications, 0)

    }

    /**
     * Convert a list of episodes to notification list without reordering
     */
    fun mapEpisodesToNotifications(
        episodes: List<ShowEpisodeWithState?>,
        notificationIconRes: Int
    ): List<AudioNotificationDataStreaming> {
        // Keeps one entry per element, nulls included, in the given order, with no stream entry
        // and no index to select.
        return episodes.map { episodeWithState ->
            val it = episodeWithState?.episode
            val state = episodeWithState?.state
            val fileName = it?.title ?: ""
            val authors = it?.showName ?: ""
            val length = it?.durationSeconds ?: -1
            val audioUrl = it?.offlineUrl ?: it?.url ?: ""
            val imgUrl = it?.imageUrl ?: ""

            var listenState = state
            if (listenState == null) {
                listenState = EpisodeListenState(it?.episodeId ?: 0, 0, 0)
            }

            AudioNotificationDataStreaming(
                notificationIconRes = notificationIconRes,
                title = fileName,
                subtitle = authors,
                imgUrl = imgUrl,
                duration = length,
                audioUrl = audioUrl,
                isAudioGaia = it?.isAudioGaia ?: false,
                extra = PodcastV2AudioNotificationExtra(
                    listenState,
                    it?.durationSeconds ?: 0,
                    it?.title ?: ""
                ),
                startPositionMs = state?.progressMs
            )
        }
    }
}
