/*
 * Extension functions that fill a MediaMetadataCompat.Builder from either a stream response or a
 * podcast episode. Both write the same set of keys, so the two kinds of item carry comparable
 * metadata. Each function returns the builder it was called on, so further puts or build() can be
 * chained.
 */
package app.media

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.lormeria.vision.core_data.domain.server.ListenResponse
import podcast.ShowEpisodeWithState

fun MediaMetadataCompat.Builder.populateFromListenResponse(listenResponse: ListenResponse): MediaMetadataCompat.Builder {
    // The id is stored as a string. The name fills both title keys, and the description fills
    // album, subtitle and description.
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, listenResponse.id.toString())
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, listenResponse.name)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, listenResponse.description)
    // Duration is not read from the response; a fixed -1 is stored instead.
    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1)
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, listenResponse.unblockedStreamUrl)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, listenResponse.squareImage)
    // A custom long under an app-defined key; the episode builder writes the same key and value.
    putLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS", 2)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, listenResponse.name)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, listenResponse.description)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, listenResponse.description)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, listenResponse.squareImage)
    // Every item built here is marked not downloaded.
    putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED)
    return this
}

/**
 * METADATA_KEY_DURATION is in milliseconds, so the episode's seconds are converted.
 * Returns the same builder for chaining.
 */
fun MediaMetadataCompat.Builder.populateFromShowEpisode(showEpisode: ShowEpisodeWithState): MediaMetadataCompat.Builder {
    // For episodes, the show name fills artist, album, subtitle and description, and the episode
    // title fills both title keys.
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, showEpisode.episode.episodeId.toString())
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, showEpisode.episode.title)
    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, showEpisode.episode.showName)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, showEpisode.episode.showName)
    // For example, 95 seconds becomes 95000.
    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, showEpisode.episode.durationSeconds * 1000)
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, showEpisode.episode.url)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, showEpisode.episode.imageUrl)
    putLong("com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS", 2)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, showEpisode.episode.title)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, showEpisode.episode.showName)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, showEpisode.episode.showName)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, showEpisode.episode.imageUrl)
    putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED)
    return this
}
