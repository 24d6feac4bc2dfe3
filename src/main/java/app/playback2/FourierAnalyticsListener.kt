/*
 * Receives the player's analytics events and writes each overridden one as a Timber log line at
 * info, debug or warn level. The tracker given to the constructor is held in one private field and
 * is handed only the raw discontinuity reason, with no filtering. Some overrides call the
 * interface's default, which is empty, so calling super or not changes no behaviour. Overrides do
 * not depend on each other, so callbacks may arrive in any order.
 */
package app.playback2

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.io.IOException

/**
 * Logs the player's analytics callbacks. Only the transition callback onPositionDiscontinuity reaches the playlist
 * tracker; every other callback just logs.
 */
class FourierAnalyticsListener(fourierPlaylistItemChangeListener: PlaylistItemTracker): AnalyticsListener {

    /**
     * Holds the constructor's tracker under another name; onPositionDiscontinuity is the only
     * reader.
     */
    private val fourierListener = fourierPlaylistItemChangeListener

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Arguments fill the placeholders in order: loadEventInfo.bytesLoaded is the bytes figure,
        // mediaLoadData.trackType the track type, and the two eventTime positions the two
        // millisecond times.
        timber.log.Timber.i("FourierAnalytics load canceled %s bytes loaded - track type %s - current %s ms event %s ms", loadEventInfo.bytesLoaded, mediaLoadData.trackType, eventTime.currentPlaybackPositionMs, eventTime.eventPlaybackPositionMs)
        // The AnalyticsListener default is an empty method, so this call only keeps the override's
        // shape.
        super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Logs at warn level, the only warn in this listener; wasCanceled, the load info and the
        // event time are left out, so a canceled failing load logs the same as an uncanceled one.
        timber.log.Timber.w("FourierAnalytics load error %s", error.toString())
    }

    override fun onTracksChanged(
        eventTime: AnalyticsListener.EventTime,
        tracks: Tracks
    ) {
        super.onTracksChanged(eventTime, tracks)
        // Logs that a change happened but not which tracks are present or selected.
        timber.log.Timber.i("FourierAnalytics track changed")
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        timber.log.Timber.d("FourierAnalytics track discontinuity")
        // The reason is passed through unchanged, whether the discontinuity came from an automatic
        // transition, a seek or a removal, so the tracker must tell these apart itself.
        fourierListener.onPlaybackTransition(reason)
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Uses the same format and arguments as onLoadCanceled, so only the first words show
        // whether a load finished or was dropped.
        timber.log.Timber.i("FourierAnalytics load completed %s bytes loaded - track type %s - current %s ms event %s ms", loadEventInfo.bytesLoaded, mediaLoadData.trackType, eventTime.currentPlaybackPositionMs, eventTime.eventPlaybackPositionMs)
    }

    override fun onIsPlayingChanged(
        eventTime: AnalyticsListener.EventTime,
        isPlaying: Boolean
    ) {
        // Fires on each switch, so a pause then resume logs false then true.
        timber.log.Timber.d("FourierAnalytics isPlayingChanged %s", isPlaying)
        super.onIsPlayingChanged(eventTime, isPlaying)
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {
        timber.log.Timber.i("FourierAnalytics track playback suppression reason %s", reason)
        super.onPlaybackSuppressionReasonChanged(eventTime, reason)
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        timber.log.Timber.i("FourierAnalytics onLoadStarted")
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Logs only the estimate, which the library gives in bits per second; load time and byte
        // totals are dropped.
        timber.log.Timber.d("FourierAnalytics onBandwidthEstimate bitrate %s", bitrateEstimate)
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun onMetadata(
        eventTime: AnalyticsListener.EventTime,
        metadata: Metadata
    ) {
        // Content depends on Metadata.toString, which lists its entries.
        timber.log.Timber.i("FourierAnalytics onMetadata %s", metadata)
        super.onMetadata(eventTime, metadata)
    }

    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: PlaybackException
    ) {
        // Player errors log at debug level, lower than load errors, so a filter at info hides
        // them.
        timber.log.Timber.d(
            "FourierAnalytics player error %s", error.toString()
        )
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // Logs the EventTime object through its toString rather than a position field; elapsedMs
        // is not logged.
        timber.log.Timber.d(
            "FourierAnalytics dropped %s frames at %s", droppedFrames, eventTime
        )
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        // Buffer size and time since the last feed are not logged, only that an underrun happened.
        timber.log.Timber.i("FourierAnalytics audio underrun")
    }

}
