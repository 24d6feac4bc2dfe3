package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

/**
 * A stand-in for ExoPlayer's extension-cast CastPlayer (extension-cast is not served here). It
 * tracks cast session availability through the CastContext's SessionManager, as the real one
 * does, and keeps the play/pause flag, the media items, the current item and the position it is
 * given (seeks included), but it sends nothing to a receiver and plays nothing: it reports itself
 * ready while it holds items, as a receiver that took them would. When a session starts on a
 * receiver that already plays, it takes that receiver's play state from the session's
 * RemoteMediaClient (its queue, current item and play state), as the real one does.
 */
public class CastPlayer extends SimpleBasePlayer {

  /**
   * ExoPlayer's CastPlayer also offers commands this stub lacks, such as setting the repeat mode
   * and the playback speed, so calls that need them are ignored here.
   */
  private static final Commands COMMANDS =
      new Commands.Builder()
          .addAll(
              Player.COMMAND_PLAY_PAUSE,
              Player.COMMAND_STOP,
              Player.COMMAND_RELEASE,
              Player.COMMAND_SET_MEDIA_ITEM,
              Player.COMMAND_CHANGE_MEDIA_ITEMS,
              Player.COMMAND_GET_TIMELINE,
              Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
              Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
              Player.COMMAND_SEEK_TO_MEDIA_ITEM,
              Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
              Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
          .build();

  private final CastContext castContext;
  private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
  @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
  private boolean playWhenReady;
  private ImmutableList<MediaItemData> playlist = ImmutableList.of();
  private int currentIndex;
  private long contentPositionMs;
  private int playbackState = Player.STATE_IDLE;

  public CastPlayer(CastContext castContext) {
    super(Looper.getMainLooper());
    this.castContext = castContext;
    castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
  }

  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  public boolean isCastSessionAvailable() {
    return castContext.getSessionManager().getCurrentCastSession() != null;
  }

  @Override
  protected State getState() {
    // The content position is a constant that holds wherever the last call set it, while
    // ExoPlayer's CastPlayer reports the receiver's position as playback advances.
    return new State.Builder()
        .setAvailableCommands(COMMANDS)
        .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setPlaybackState(playbackState)
        .setPlaylist(playlist)
        .setCurrentMediaItemIndex(playlist.isEmpty() ? 0 : currentIndex)
        .setContentPositionMs(PositionSupplier.getConstant(contentPositionMs))
        .build();
  }

  @Override
  protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleSetMediaItems(
      List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
    ImmutableList.Builder<MediaItemData> items = ImmutableList.builder();
    for (int i = 0; i < mediaItems.size(); i++) {
      items.add(new MediaItemData.Builder(i).setMediaItem(mediaItems.get(i)).build());
    }
    playlist = items.build();
    currentIndex = startIndex < 0 || startIndex >= mediaItems.size() ? 0 : startIndex;
    contentPositionMs = startPositionMs < 0 ? 0 : startPositionMs;
    playbackState = playlist.isEmpty() ? Player.STATE_IDLE : Player.STATE_READY;
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
    if (mediaItemIndex >= 0 && mediaItemIndex < playlist.size()) {
      currentIndex = mediaItemIndex;
    }
    contentPositionMs = positionMs == com.google.android.exoplayer2.C.TIME_UNSET ? 0 : positionMs;
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleStop() {
    contentPositionMs = 0;
    playbackState = Player.STATE_IDLE;
    return Futures.immediateVoidFuture();
  }

  @Override
  protected ListenableFuture<?> handleRelease() {
    // ExoPlayer's CastPlayer also ends the current cast session on release, but this stub only
    // stops listening to the SessionManager.
    castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
    return Futures.immediateVoidFuture();
  }

  private void notifyAvailable() {
    if (sessionAvailabilityListener != null) {
      sessionAvailabilityListener.onCastSessionAvailable();
    }
    CastSession session = castContext.getSessionManager().getCurrentCastSession();
    RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
    MediaStatus status = client == null ? null : client.getMediaStatus();
    if (status != null && status.getPlayerState() != MediaStatus.PLAYER_STATE_IDLE) {
      // SimpleBasePlayer reads its first state lazily: read it before taking the receiver's, so
      // that the listeners hear of the change (a player nothing had asked yet would not tell them)
      invalidateState();
      ImmutableList.Builder<MediaItemData> items = ImmutableList.builder();
      List<MediaQueueItem> queue = status.getQueueItems();
      for (int i = 0; i < queue.size(); i++) {
        // ExoPlayer's CastPlayer rebuilds each queue item through its MediaItemConverter, but this
        // stub keeps only the item's content ID and uses it as both the URI and the media ID.
        String url = queue.get(i).getMedia() == null ? "" : queue.get(i).getMedia().getContentId();
        MediaItem item = new MediaItem.Builder().setUri(url).setMediaId(url).build();
        items.add(new MediaItemData.Builder(i).setMediaItem(item).build());
      }
      playlist = items.build();
      currentIndex = Math.max(0, status.getIndexById(status.getCurrentItemId()) == null ? 0 : status.getIndexById(status.getCurrentItemId()));
      contentPositionMs = status.getStreamPosition();
      playWhenReady = status.getPlayerState() != MediaStatus.PLAYER_STATE_PAUSED;
      playbackState = playlist.isEmpty() ? Player.STATE_IDLE : Player.STATE_READY;
      invalidateState();
    }
  }

  private void notifyUnavailable() {
    if (sessionAvailabilityListener != null) {
      sessionAvailabilityListener.onCastSessionUnavailable();
    }
  }

  private final class CastSessionListener implements SessionManagerListener<CastSession> {
    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
      notifyAvailable();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
      notifyAvailable();
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
      notifyUnavailable();
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
      notifyUnavailable();
    }

    @Override
    public void onSessionStarting(CastSession session) {}

    @Override
    public void onSessionStartFailed(CastSession session, int error) {}

    @Override
    public void onSessionEnding(CastSession session) {}

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {}

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {}
  }
}
