/*
 * Fans events from the channel out to the client's listeners. An event shared by both kinds goes
 * first to every status listener and then to every queue listener, while a queue-only event
 * reaches only the queue listeners, sometimes under a different method name. Before invalidation
 * and reset, it copies ad state from the track source into the current status and media info, so
 * listeners read the updated values.
 */
package app.cast.media;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import java.util.List;

import app.cast.internal.ListenerCallbacks;

/**
 * Forwards media and queue events to the listeners of the associated remote media client.
 */
public final class MediaListenerDispatcher implements ListenerCallbacks {

    public final RemoteMediaClient manager;

    /**
     * Only the client is kept; the helper argument is not stored.
     */
    public MediaListenerDispatcher(RemoteMediaClient client, ListenerHelper helper) {
        manager = client;
    }

    @Override
    public final void onPlayStateChanged() {
        for (RemoteMediaClient.StatusListener i : RemoteMediaClient.listenersOf(manager)) {
            i.onPlayStateChanged();
        }
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onPlayStateChanged();
        }
    }

    @Override
    public final void onMetadataChanged() {
        for (RemoteMediaClient.StatusListener i : RemoteMediaClient.listenersOf(manager)) {
            i.onMetadataChanged();
        }
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onMetadataChanged();
        }
    }

    @Override
    public final void onPlaybackCompleted() {
        for (RemoteMediaClient.StatusListener i : RemoteMediaClient.listenersOf(manager)) {
            i.onPlaybackCompleted();
        }
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onPlaybackCompleted();
        }
    }

    @Override
    public final void onInvalidated() {
        // Ad state is refreshed first so that the invalidation handlers read the updated values.
        refreshMediaInfo();
        for (RemoteMediaClient.StatusListener i : RemoteMediaClient.listenersOf(manager)) {
            i.onInvalidated();
        }
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onInvalidated();
        }
    }

    @Override
    public final void onReset() {
        // Order matters here: ad state is refreshed and the client handles the reset before any
        // listener is told.
        refreshMediaInfo();
        RemoteMediaClient.handleReset(manager);
        for (RemoteMediaClient.StatusListener i : RemoteMediaClient.listenersOf(manager)) {
            i.onReset();
        }
        // Queue listeners get onPositionUpdated rather than onReset; QueueUpdateListener uses that
        // call to compare session ids and then reset or reload its queue.
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onPositionUpdated();
        }
    }

    /**
     * Does nothing when the client has no track source or no current status. Otherwise it writes
     * the playing-ad flag into the status and the parsed ad breaks into the media info, and it
     * skips the media info step when there is none.
     */
    public final void refreshMediaInfo() {
        if (RemoteMediaClient.trackSourceOf(manager) == null) {
            return;
        }

        MediaStatus sessionInfo = manager.getSessionInfo();
        if (sessionInfo == null) {
            return;
        }

        List<AdBreakInfo> mediaTracks;
        // The status object is changed in place through its writer rather than replaced.
        sessionInfo.getWriter().setIsPlayingAd(RemoteMediaClient.trackSourceOf(manager).parseIsPlayingAdFromMediaStatus(sessionInfo));

        mediaTracks = RemoteMediaClient.trackSourceOf(manager).parseAdBreaksFromMediaStatus(sessionInfo);
        MediaInfo mediaInfo = manager.getMediaInfo();
        if (mediaInfo != null) {
            mediaInfo.getWriter().setAdBreaks(mediaTracks);
        }
    }

    @Override
    public final void onItemsInserted(int[] ids, int insertBeforeId) {
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onItemsAdded(ids, insertBeforeId);
        }
    }

    @Override
    public final void onItemsRemoved(int[] ids) {
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onItemsRemoved(ids);
        }
    }

    @Override
    public final void onItemsUpdated(int[] ids) {
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onItemsUpdated(ids);
        }
    }

    @Override
    public final void onItemsReordered(List<Integer> items, List<Integer> ids, int insertBeforeId) {
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onItemsReordered(items, ids, insertBeforeId);
        }
    }

    @Override
    public final void onItemsReplaced(int[] ids) {
        // Replaced ids are reported as onItemIdsChanged, which QueueUpdateListener treats as a
        // whole new id list.
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onItemIdsChanged(ids);
        }
    }

    @Override
    public final void onItemsLoaded(MediaQueueItem[] items) {
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            // Loaded items arrive as onItemsSet, which caches them by id.
            i.onItemsSet(items);
        }
    }

    @Override
    public final void onQueueCleared() {
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onQueueCleared();
        }
    }

    @Override
    public final void onError(MediaError error) {
        // Errors reach only the queue listeners; status listeners are not told.
        for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
            i.onError(error);
        }
    }
}
