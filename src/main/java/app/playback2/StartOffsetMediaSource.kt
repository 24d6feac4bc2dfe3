/*
 * Wraps a progressive media source and delegates each MediaSource method straight to it, so
 * preparation, periods, enable and disable state, and listeners all live on the wrapped instance.
 * The start position given at construction is exposed as a public property. No call here changes
 * an argument or a result, so the wrapped source's rules on call order apply unchanged.
 */
package app.playback2

import android.os.Handler
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * Media source that forwards every call to [wrappedSource].
 */
open class StartOffsetMediaSource(
    val wrappedSource: ProgressiveMediaSource,
    val startPositionMs: Long
) : MediaSource {

    override fun maybeThrowSourceInfoRefreshError() {
        // Load errors raised while the wrapped source refreshes its timeline surface here.
        wrappedSource.maybeThrowSourceInfoRefreshError()
    }

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): MediaPeriod {
        // startPositionUs is in microseconds and passes through unchanged, unlike the millisecond
        // startPositionMs property; the period is owned by the wrapped source.
        return wrappedSource.createPeriod(id, allocator, startPositionUs)
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        // Must receive a period that createPeriod returned, since the wrapped source tracks the
        // periods it made.
        wrappedSource.releasePeriod(mediaPeriod)
    }

    override fun enable(caller: MediaSource.MediaSourceCaller) {
        // The same caller object must later reach disable and releaseSource, because the wrapped
        // source tracks callers by identity.
        wrappedSource.enable(caller)
    }

    override fun disable(caller: MediaSource.MediaSourceCaller) {
        wrappedSource.disable(caller)
    }

    override fun removeEventListener(listener: MediaSourceEventListener) {
        wrappedSource.removeEventListener(listener)
    }

    override fun addEventListener(
        eventHandler: Handler,
        eventListener: MediaSourceEventListener
    ) {
        // Listeners are registered on the wrapped source, so they receive the load events it
        // reports.
        wrappedSource.addEventListener(eventHandler, eventListener)
    }

    override fun prepareSource(
        caller: MediaSource.MediaSourceCaller,
        mediaTransferListener: TransferListener?,
        playerId: PlayerId
    ) {
        // Pairs with releaseSource; the wrapped source reports its timeline to the caller.
        wrappedSource.prepareSource(caller, mediaTransferListener, playerId)
    }

    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        wrappedSource.releaseSource(caller)
    }

    override fun addDrmEventListener(eventHandler: Handler, eventListener: DrmSessionEventListener) {
        // DRM listeners also attach to the wrapped source.
        wrappedSource.addDrmEventListener(eventHandler, eventListener)
    }

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) {
        wrappedSource.removeDrmEventListener(eventListener)
    }

    override fun getMediaItem(): MediaItem {
        // The item, including any URI and metadata, is the one the wrapped source was built with.
        return wrappedSource.getMediaItem()
    }
}
