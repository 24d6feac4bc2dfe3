package app.player2

import android.content.Context
import app.playback2.MediaSourceProvider
import com.google.android.exoplayer2.p_2
import com.google.android.exoplayer2.source.j_2
import kg.q_2

/** Provides [MediaSource] instances for media items.   */
class AudioMediaSourceFactory(
    context: Context,
) : MediaSourceProvider(context), j_2.a_2 {

    override fun a(mediaItem: p_2): j_2 {
        // The !! throws NullPointerException when mediaItem.c or its a is null.
        val subtitleConfigurations = mediaItem.c
            ?.a
        return subtitleConfigurations?.let {
            buildMediaSource(
                subtitleConfigurations
            )
        }!!
    }

    override fun b(): IntArray {
        // Returns [0, 1, 2, 3, 4].
        return IntArray(5) { it }
    }

    override fun c(loadErrorHandlingPolicy: com.google.android.exoplayer2.upstream.c_2): j_2.a_2 {
        // The argument is ignored and this same factory is returned.
        return this
    }

    override fun e(drmSessionManagerProvider: q_2): j_2.a_2 {
        return this
    }
}
