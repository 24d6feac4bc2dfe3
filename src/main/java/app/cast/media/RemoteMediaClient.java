package app.cast.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * The core of the Cast SDK's RemoteMediaClient that the commands, results, listeners and progress
 * timers of this package work on: its listeners, its lock, its main-thread handler, its ad-info
 * parser and its media channel, which holds the receiver's media status.
 */
public class RemoteMediaClient {

    /** The outcome of one media command. */
    public interface Result extends com.google.android.gms.common.api.Result {
    }

    /** A listener of the client's status. */
    public interface StatusListener {
        void onBeforeCommand();

        void onPlayStateChanged();

        void onMetadataChanged();

        void onPlaybackCompleted();

        void onInvalidated();

        void onReset();
    }

    /** A listener of the client's queue; each event does nothing unless overridden. */
    public abstract static class QueueListener {
        public void onBeforeCommand() {
        }

        public void onPlayStateChanged() {
        }

        public void onMetadataChanged() {
        }

        public void onPlaybackCompleted() {
        }

        public void onInvalidated() {
        }

        public void onPositionUpdated() {
        }

        public void onItemsAdded(int[] ids, int insertBeforeId) {
        }

        public void onItemsRemoved(int[] ids) {
        }

        public void onItemsUpdated(int[] ids) {
        }

        public void onItemsReordered(List<Integer> items, List<Integer> ids, int insertBeforeId) {
        }

        public void onItemIdsChanged(int[] ids) {
        }

        public void onItemsSet(MediaQueueItem[] items) {
        }

        public void onQueueCleared() {
        }

        public void onError(MediaError error) {
        }
    }

    /** Told the stream position and duration at each interval of a {@link ProgressTimer}. */
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public final List<QueueListener> queueListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final Map<ProgressListener, ProgressTimer> progressTimers = new ConcurrentHashMap<>();
    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaChannel channel;
    private com.google.android.gms.cast.framework.media.RemoteMediaClient.ParseAdsInfoCallback trackSource;

    public RemoteMediaClient(MediaChannel channel) {
        this.channel = channel;
    }

    /** The receiver's media status, or null without a media session. */
    public MediaStatus getSessionInfo() {
        return channel.getMediaStatus();
    }

    public MediaInfo getMediaInfo() {
        MediaStatus status = getSessionInfo();
        return status == null ? null : status.getMediaInfo();
    }

    public void setParseAdsInfoCallback(
            com.google.android.gms.cast.framework.media.RemoteMediaClient.ParseAdsInfoCallback callback) {
        this.trackSource = callback;
    }

    /** Reports progress to the listener every periodMs while a media session exists. */
    public void addProgressListener(ProgressListener listener, long periodMs) {
        ProgressTimer timer = new ProgressTimer(this, periodMs);
        timer.addListener(listener);
        ProgressTimer old = progressTimers.put(listener, timer);
        if (old != null) {
            old.stop();
        }
        if (getSessionInfo() != null) {
            timer.start();
        }
    }

    public void removeProgressListener(ProgressListener listener) {
        ProgressTimer timer = progressTimers.remove(listener);
        if (timer != null) {
            timer.stop();
        }
    }

    public static MediaChannel channelOf(RemoteMediaClient client) {
        return client.channel;
    }

    public static List<StatusListener> listenersOf(RemoteMediaClient client) {
        return client.statusListeners;
    }

    public static Object lockOf(RemoteMediaClient client) {
        return client.lock;
    }

    public static Handler handlerOf(RemoteMediaClient client) {
        return client.handler;
    }

    public static com.google.android.gms.cast.framework.media.RemoteMediaClient.ParseAdsInfoCallback trackSourceOf(
            RemoteMediaClient client) {
        return client.trackSource;
    }

    /** Tells each listener the current stream position and duration. */
    public static void notifyProgress(RemoteMediaClient client, Set<ProgressListener> listeners) {
        long progressMs = client.channel.getApproximateStreamPosition();
        long durationMs = client.channel.getStreamDuration();
        for (ProgressListener listener : listeners) {
            listener.onProgressUpdated(progressMs, durationMs);
        }
    }

    /** After a status reset: runs the progress timers while a media session exists, else stops them. */
    public static void handleReset(RemoteMediaClient client) {
        boolean hasSession = client.getSessionInfo() != null;
        for (ProgressTimer timer : client.progressTimers.values()) {
            if (hasSession && timer.hasListeners() && !timer.isRunning()) {
                timer.start();
            } else if (!hasSession && timer.isRunning()) {
                timer.stop();
            }
        }
    }

    public static Timber.Tree logger() {
        return Timber.asTree();
    }
}
