/*
 * Turns a URI into a ready-to-prepare ExoPlayer media source. It picks a DASH, SmoothStreaming,
 * HLS or progressive factory from the URI's inferred type, then builds a MediaItem carrying
 * notification metadata and an optional ad tag. All four factories read from one shared data
 * source factory, which is created lazily on first use together with the HLS extractor factory.
 * buildMediaMetadata is open so subclasses can change what metadata goes on each item.
 */
package app.playback2

import android.content.Context
import android.net.Uri
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

open class MediaSourceProvider(context: Context): UrlMediaSourceFactory {

    /**
     * Built once per provider from the app's package name plus app and platform details, and sent
     * on every HTTP request.
     */
    private val userAgent = Util.getUserAgent(context, context.applicationInfo.packageName)

    /**
     * Created on first read of trackSelector and then reused; only the HLS branch reads it, with
     * the flags value 1 and true passed as given.
     */
    private val trackSelectorLazy = lazy {
        DefaultHlsExtractorFactory(
            1,
            true
        )
    }

    /**
     * DefaultDataSource serves local, asset and content URIs itself and sends http(s) URIs to the
     * wrapped HTTP factory, which follows redirects between http and https.
     */
    private val httpFactoryLazy = lazy {
        val httpFactory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true)
        )
        httpFactory
    }

    val trackSelector: DefaultHlsExtractorFactory
        get() = trackSelectorLazy.value

    val httpDataSourceFactory: DefaultDataSource.Factory
        get() = httpFactoryLazy.value

    override fun buildMediaSource(
        uri: Uri,
        imaUrl: String?,
        audioNotificationData: AudioNotificationData?
    ): MediaSource {
        // Inference looks at the path, so for example a path ending in .m3u8 gives 2 and takes the
        // HLS branch, and one ending in .mpd gives 0.
        val type = Util.inferContentType(uri)
        timber.log.Timber.i("Media source seems to be %s - %s", type, uri)
        val playerFactory = when (type) {
            0 -> {
                // DASH
                DashMediaSource.Factory(httpDataSourceFactory)
            }

            1 -> {
                // SS
                SsMediaSource.Factory(httpDataSourceFactory)
            }

            2 -> {
                // HLS
                HlsMediaSource.Factory(httpDataSourceFactory)
                    .setExtractorFactory(trackSelector)
                    .setAllowChunklessPreparation(true)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(5))
            }

            4 -> {
                // OTHER
                ProgressiveMediaSource.Factory(
                    httpDataSourceFactory
                )
            }

            else -> {
                // Any other inferred value, such as 3, ends here before a MediaItem is built.
                throw IllegalStateException("Unsupported type: $type")
            }
        }

        // A non-null argument that is not AudioNotificationDataStreaming throws
        // ClassCastException; null passes through.
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(uri)
            .setMediaMetadata(buildMediaMetadata(audioNotificationData as AudioNotificationDataStreaming?))

        // With a null imaUrl, null is set as the ads configuration, so the item carries no ad tag.
        val mediaItem = mediaItemBuilder
            .setAdsConfiguration(
                imaUrl?.let {
                    Uri.parse(imaUrl)?.let { adUri ->
                        MediaItem.AdsConfiguration
                            .Builder(adUri)
                            .build()
                    }
                }
            )
            .build()

        // The source is only created here; preparing it is left to the player.
        val mediaSource = playerFactory.createMediaSource(mediaItem)

        return mediaSource
    }

    /**
     * Each missing field falls back to an empty string, so a null argument still yields metadata
     * with all three fields set.
     */
    open fun buildMediaMetadata(audioNotificationData: AudioNotificationDataStreaming?): MediaMetadata {
        return MediaMetadata.Builder()
            .setTitle(audioNotificationData?.title ?: "")
            .setSubtitle(audioNotificationData?.subtitle ?: "")
            .setArtworkUri(Uri.parse(audioNotificationData?.imgUrl ?: ""))
            .build()
    }
}
