package app.playback2

import bh.a_2
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import hg.b_2
import java.io.IOException
import lh.o_2
import lh.p_2

/**
 * Logs the player's analytics callbacks. Only the transition callback T reaches the playlist
 * tracker; every other callback just logs.
 */
class FourierAnalyticsListener(fourierPlaylistItemChangeListener: PlaylistItemTracker): b_2 {

    private val fourierListener = fourierPlaylistItemChangeListener

    override fun H(
        eventTime: b_2.a_2,
        loadEventInfo: o_2,
        mediaLoadData: p_2
    ) {
        // Arguments fill the placeholders in order: loadEventInfo.g is the bytes figure,
        // mediaLoadData.b the track type, and eventTime.i and eventTime.e the two millisecond
        // times.
        timber.log.Timber.i("FourierAnalytics load canceled %s bytes loaded - track type %s - current %s ms event %s ms", loadEventInfo.g, mediaLoadData.b, eventTime.i, eventTime.e)
        super.H(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun Q(
        eventTime: b_2.a_2,
        loadEventInfo: o_2,
        mediaLoadData: p_2,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // The error is logged through toString, so the exception type and message show on one
        // line.
        timber.log.Timber.w("FourierAnalytics load error %s", error.toString())
    }

    override fun S(
        eventTime: b_2.a_2,
        tracks: Tracks
    ) {
        super.S(eventTime, tracks)
        timber.log.Timber.i("FourierAnalytics track changed")
    }

    override fun T(
        eventTime: b_2.a_2,
        reason: Int
    ) {
        timber.log.Timber.d("FourierAnalytics track discontinuity")
        // The reason code goes to the tracker unchanged. This is the only place the tracker hears
        // about playback transitions.
        fourierListener.onPlaybackTransition(reason)
    }

    override fun c0(
        eventTime: b_2.a_2,
        loadEventInfo: o_2,
        mediaLoadData: p_2
    ) {
        // Same argument order as the canceled-load log above.
        timber.log.Timber.i("FourierAnalytics load completed %s bytes loaded - track type %s - current %s ms event %s ms", loadEventInfo.g, mediaLoadData.b, eventTime.i, eventTime.e)
    }

    override fun f0(
        eventTime: b_2.a_2,
        isPlaying: Boolean
    ) {
        timber.log.Timber.d("FourierAnalytics isPlayingChanged %s", isPlaying)
        super.f0(eventTime, isPlaying)
    }

    override fun m(
        eventTime: b_2.a_2,
        reason: Int
    ) {
        timber.log.Timber.i("FourierAnalytics track playback suppression reason %s", reason)
        super.m(eventTime, reason)
    }

    override fun r(
        eventTime: b_2.a_2,
        loadEventInfo: o_2,
        mediaLoadData: p_2
    ) {
        timber.log.Timber.i("FourierAnalytics onLoadStarted")
        super.r(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun v(
        eventTime: b_2.a_2,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        timber.log.Timber.d("FourierAnalytics onBandwidthEstimate bitrate %s", bitrateEstimate)
        super.v(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun x(
        eventTime: b_2.a_2,
        metadata: a_2
    ) {
        timber.log.Timber.i("FourierAnalytics onMetadata %s", metadata)
        super.x(eventTime, metadata)
    }

    override fun N(
        eventTime: b_2.a_2,
        error: PlaybackException
    ) {
        timber.log.Timber.d(
            "FourierAnalytics player error %s", error.toString()
        )
    }

    override fun d0(
        eventTime: b_2.a_2,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // The event time is logged through its own string form, not as a millisecond value.
        timber.log.Timber.d(
            "FourierAnalytics dropped %s frames at %s", droppedFrames, eventTime
        )
    }

    override fun j0(
        eventTime: b_2.a_2,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        timber.log.Timber.i("FourierAnalytics audio underrun")
    }

}
