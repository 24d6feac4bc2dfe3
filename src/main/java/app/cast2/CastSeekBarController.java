/*
 * Keeps a CastSeekBar in step with the media client of the current session. Connecting a session
 * registers this object as a client listener at the given interval, and ending it unregisters it.
 * Metadata changes rebuild everything, while progress ticks refresh only the state and ad range.
 * Progress, limits and seekable bounds come from the ProgressProvider; the client decides only
 * enablement, live status, ad play and breaks.
 */
package app.cast2;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.cast.controller.ProgressProvider;
import app.cast.controller.SessionController;
import app.cast.media.MediaClient;
import app.cast.model.AdBreak;
import app.cast.model.AdBreakStatus;
import app.cast.model.PlaybackStatus;
import app.cast.widget.AdRange;
import app.cast.widget.BreakMarker;
import app.cast.widget.SeekBarState;
import mileria.Session;

/** Binds a CastSeekBar to the playback state of the current media client. */
public final class CastSeekBarController extends SessionController implements MediaClient.Listener {

    public final CastSeekBar seekBar;
    public final long progressUpdateInterval;
    public final ProgressProvider progressProvider;

    public CastSeekBarController(CastSeekBar seekBar, long progressUpdateInterval, ProgressProvider progressProvider) {
        this.seekBar = seekBar;
        this.progressUpdateInterval = progressUpdateInterval;
        this.progressProvider = progressProvider;
        // The bar starts disabled, d is passed null and e is cleared until a session supplies
        // data.
        seekBar.setEnabled(false);
        seekBar.d(null);
        seekBar.e = null;
        seekBar.postInvalidate();
    }

    /**
     * Binds the seek bar to the given session's media client. This will start
     * the updating of progress.
     */
    @Override  // SessionController
    public final void onSessionConnected(Session session) {
        // super runs first so that getRemoteMediaClient sees the newly connected session.
        super.onSessionConnected(session);
        MediaClient remoteMediaClient = super.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            // With no client, no listener is added, but the bar is still refreshed below.
            remoteMediaClient.addListener(this, progressUpdateInterval);
        }
        updateSeekBarAll();
    }

    /**
     * Unbinds the SeekBar from its controller and from the Cast session.
     */
    @Override  // SessionController
    public final void onSessionEnded() {
        // The client is fetched and unregistered before super.onSessionEnded runs; the refresh
        // after it uses whatever client super leaves.
        MediaClient remoteMediaClient = super.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.removeListener(this);
        }
        super.onSessionEnded();
        updateSeekBarAll();
    }

    /**
     * Updates the ad break range shown on the SeekBar, or clears it when no ad is playing.
     */
    public final void updateSeekBarRange() {
        MediaClient remoteMediaClient = super.getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.isPlayingAd()) {
            this.seekBar.e = null;
            this.seekBar.postInvalidate();
            return;
        }

        // Example: ad progress 12000 with a break duration of 10000 gives an AdRange of (12000,
        // 12000). With no ad break status and progress -5, maxProgress becomes -5, then 1, and
        // progress 0, giving (0, 1).
        int progress = (int) remoteMediaClient.getAdProgress();
        PlaybackStatus mediaStatus = remoteMediaClient.getMediaStatus();
        AdBreakStatus adBreakInfo = mediaStatus == null ? null : mediaStatus.getAdBreakStatus();
        // maxProgress is taken from the raw progress, before it is clamped to zero.
        int maxProgress =
            adBreakInfo != null ? (int) adBreakInfo.getBreakDuration() : progress;
        progress = progress < 0 ? 0 : progress;
        maxProgress = maxProgress < 0 ? 1 : maxProgress;
        maxProgress = progress > maxProgress ? progress : maxProgress;
        this.seekBar.e = new AdRange(progress, maxProgress);
        this.seekBar.postInvalidate();
    }

    /**
     * Updates the overall SeekBar, including stream duration, progress, and ad breaks.
     */
    public final void updateSeekBarAll() {
        // State comes first, then the list passed to d, then the ad range, so all three reflect
        // the same client.
        this.updateSeekBarState();
        MediaClient remoteMediaClient = super.getRemoteMediaClient();
        MediaInfo mediaInfo = remoteMediaClient != null ? remoteMediaClient.getMediaInfo() : null;
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession() || remoteMediaClient.shouldHideBreaks()
            || mediaInfo == null) {
            // Null is passed when there is no client or media session, breaks are to be hidden, or
            // the media info is missing.
            this.seekBar.d(null);
        } else {
            List<BreakMarker> breakList = null;
            List<AdBreak> breaks = mediaInfo.Y();
            if (breaks != null) {
                // A null list from Y passes null to d, while a non-null one gives a list that may
                // be empty.
                breakList = new ArrayList<BreakMarker>();
                for (AdBreak br : breaks) {
                    if (br == null) {
                        continue;
                    }
                    long position = br.getPosition();
                    int playbackPosition = 0;
                    // Exactly -1000 puts the marker at the provider's max progress. Otherwise the
                    // start time is subtracted and the result capped at max progress; position
                    // 30000 with start 5000 and max 60000 gives 25000.
                    if (position == -1000L) {
                        playbackPosition = this.progressProvider.getMaxProgress();
                    } else {
                        playbackPosition = (int) (position - this.progressProvider.getStartTime());
                        playbackPosition = Math.min(playbackPosition, this.progressProvider.getMaxProgress());
                    }
                    // Breaks before the start time come out negative and are dropped; position
                    // 2000 with start 5000 gives -3000.
                    if (playbackPosition >= 0) {
                        breakList.add(new BreakMarker(
                            playbackPosition, (int) br.getDuration(), br.isWatched()));
                    }
                }
            }
            this.seekBar.d(breakList);
        }
        this.updateSeekBarRange();
    }

    @Override
    public final MediaClient getRemoteMediaClient() {
        // Only delegates to the base class; the override makes the method public and final here.
        return super.getRemoteMediaClient();
    }

    @Override  // MediaClient.Listener
    public final void onMetadataChanged() {
        this.updateSeekBarAll();
    }

    @Override  // MediaClient.Listener
    public final void onProgressUpdated(long progressMs, long durationMs) {
        // The arguments are not used; values are read again from the progress provider.
        this.updateSeekBarState();
        this.updateSeekBarRange();
    }

    public final void updateSeekBarState() {
        MediaClient remoteMediaClient = super.getRemoteMediaClient();
        // Seeking is allowed only when a client with a media session exists and no ad is playing.
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession() || remoteMediaClient.isPlayingAd()) {
            this.seekBar.setEnabled(false);
        } else {
            this.seekBar.setEnabled(true);
        }
        SeekBarState state = new SeekBarState();
        state.progress = progressProvider.getProgress();
        state.maxProgress = progressProvider.getMaxProgress();
        // The start time is stored negated.
        state.minProgress = (int) -this.progressProvider.getStartTime();

        // The client is fetched again before each live check; each check needs a client, a media
        // session and a live stream.
        remoteMediaClient = super.getRemoteMediaClient();
        // Live streams take the provider's seekable start, others the current progress.
        state.seekableStart = (remoteMediaClient != null && remoteMediaClient.hasMediaSession()
            && remoteMediaClient.isLiveStream()) ? this.progressProvider.getSeekableStart() : progressProvider.getProgress();
        // Live streams take the provider's seekable end, others the current progress.
        remoteMediaClient = super.getRemoteMediaClient();
        // For a non-live stream the seekable start and end both equal the current progress.
        state.seekableEnd = (remoteMediaClient != null && remoteMediaClient.hasMediaSession()
            && remoteMediaClient.isLiveStream()) ? progressProvider.getSeekableEnd() : progressProvider.getProgress();
        // isLiveStream.
        remoteMediaClient = super.getRemoteMediaClient();
        state.isLive = (remoteMediaClient != null && remoteMediaClient.hasMediaSession()
            && remoteMediaClient.isLiveStream()) ? true : false;
        seekBar.e(state);
    }
}
