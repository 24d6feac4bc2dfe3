/*
 * Adapts MediaSourceProvider's buildMediaSource helper to ExoPlayer's MediaSource.Factory
 * interface. createMediaSource takes the item's local configuration URI and passes it on, while
 * the policy and DRM setters return the factory itself without storing anything.
 */
package app.player2

import android.content.Context
import app.playback2.MediaSourceProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/** Provides [MediaSource] instances for media items.   */
class AudioMediaSourceFactory(
    context: Context,
) : MediaSourceProvider(context), MediaSource.Factory {

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // The !! throws NullPointerException when mediaItem.localConfiguration or its uri is null.
        val subtitleConfigurations = mediaItem.localConfiguration
            ?.uri
        return subtitleConfigurations?.let {
            buildMediaSource(
                subtitleConfigurations
            )
        }!!
    }

    override fun getSupportedTypes(): IntArray {
        // Reports the type constants 0 through 4 as supported.
        return IntArray(5) { it }
    }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
        return this
    }

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        return this
    }
}
