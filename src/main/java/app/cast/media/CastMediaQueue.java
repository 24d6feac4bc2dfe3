/*
 * Keeps the receiver queue's ids in order, an id-to-position index and a cache of fetched items.
 * The constructor reads the media session id from the client's channel, adds a QueueUpdateListener
 * to the client's queue listeners, and reloads when a session exists. A cache miss in
 * getItemAtIndex queues the id in pendingFetchIds and restarts a debounce timer; onRefreshTimer
 * drains those ids and posts one fetchItems call on the client's main-thread handler. The static
 * notify helpers fan each change out to the registered MediaQueue.Callbacks, bracketed by
 * beginUpdate and endUpdate.
 */
package app.cast.media;

import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.MediaQueue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * The Cast SDK's media queue model: the receiver queue's item ids in order, an index by id, and a
 * cache of the items fetched so far. {@link QueueUpdateListener} keeps it in step with the
 * receiver; callbacks ({@link MediaQueue.Callback}) hear of each change.
 */
public class CastMediaQueue {
    private static final int CACHE_SIZE = 20;
    /**
     * Each new miss cancels and reschedules the timer, so a fetch runs this long after the last
     * new miss; misses at 0 ms and 200 ms go out together in one fetch at 500 ms.
     */
    private static final long FETCH_DELAY_MS = 300L;

    public final RemoteMediaClient client;
    /**
     * 0 stands for no media session, matching MediaChannel.getMediaSessionId, and it gates both
     * the constructor's reload and reload itself.
     */
    public long sessionId;
    public List<Integer> itemIds = new ArrayList<>();
    /**
     * Holds item id to position; it is only correct after rebuildIndex runs on the current
     * itemIds.
     */
    public final SparseIntArray indexById = new SparseIntArray();
    public final Set<Integer> evictedItemIds = new HashSet<>();
    public final QueueItemCache itemCache = new QueueItemCache(this, CACHE_SIZE);
    /**
     * Copy-on-write, so a callback may register or unregister during one of the notify loops
     * without a ConcurrentModificationException.
     */
    private final List<MediaQueue.Callback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Guarded by this queue's monitor; being a set, it fetches each id at most once per batch.
     */
    private final Set<Integer> pendingFetchIds = new HashSet<>();
    private Timer refreshTimer;

    public CastMediaQueue(RemoteMediaClient client) {
        this.client = client;
        this.sessionId = readSessionId(this);
        // The listener is added before reload, so it is already in place when the reload's answer
        // comes back.
        client.queueListeners.add(new QueueUpdateListener(this));
        if (sessionId != 0) {
            reload();
        }
    }

    public void registerCallback(MediaQueue.Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(MediaQueue.Callback callback) {
        callbacks.remove(callback);
    }

    public int getItemCount() {
        return itemIds.size();
    }

    /** The item at index, or null while it is not fetched yet (then a fetch is scheduled if asked). */
    public MediaQueueItem getItemAtIndex(int index, boolean fetchIfNeeded) {
        // An out-of-range index returns null and never schedules a fetch.
        if (index < 0 || index >= itemIds.size()) {
            return null;
        }
        int id = itemIds.get(index);
        MediaQueueItem item = itemCache.get(id);
        if (item == null && fetchIfNeeded) {
            synchronized (this) {
                // add returns false for an id that is already pending, so repeated misses on the
                // same id do not push the timer back.
                if (pendingFetchIds.add(id)) {
                    scheduleFetch();
                }
            }
        }
        return item;
    }

    /** Drops all ids and items. */
    public void reset() {
        // Callbacks hear will-change, then items-reloaded, then changed, in that order.
        beginUpdate(this);
        itemIds.clear();
        indexById.clear();
        itemCache.evictAll();
        evictedItemIds.clear();
        pendingFetchIds.clear();
        // Runs after the pending ids are cleared, so no scheduled fetch fires for ids that are
        // gone.
        cancelFetch();
        notifyListChanged(this);
        endUpdate(this);
    }

    /** Asks the receiver for the queue's item ids again; the answer arrives as onItemIdsChanged. */
    public void reload() {
        if (sessionId != 0) {
            new SimpleCommand(client).complete();
        }
    }

    private synchronized void scheduleFetch() {
        // A cancelled java.util.Timer cannot schedule again, so each fetch gets a new Timer after
        // the old one is cancelled.
        cancelFetch();
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTask(this), FETCH_DELAY_MS);
    }

    private synchronized void cancelFetch() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public static long readSessionId(CastMediaQueue queue) {
        return RemoteMediaClient.channelOf(queue.client).getMediaSessionId();
    }

    /** Fetches the items asked for since the last fetch. */
    public static void onRefreshTimer(CastMediaQueue queue) {
        List<Integer> ids;
        synchronized (queue) {
            // The ids are copied and cleared under the lock, and the fetch is sent outside it; ids
            // missed after this point start a new batch.
            ids = new ArrayList<>(queue.pendingFetchIds);
            queue.pendingFetchIds.clear();
            queue.refreshTimer = null;
        }
        if (!ids.isEmpty()) {
            int[] array = app.cast.internal.ArrayUtils.toArray(ids);
            // The channel call runs on the main looper through the client's handler, and its null
            // callback means no result is reported.
            RemoteMediaClient.handlerOf(queue.client).post(() ->
                    RemoteMediaClient.channelOf(queue.client).fetchItems(null, array));
        }
    }

    public static void rebuildIndex(CastMediaQueue queue) {
        // Rebuilt from scratch: ids [7, 3, 9] give 7→0, 3→1, 9→2, and if an id repeats, its last
        // position wins.
        queue.indexById.clear();
        for (int i = 0; i < queue.itemIds.size(); i++) {
            queue.indexById.put(queue.itemIds.get(i), i);
        }
    }

    public static void beginUpdate(CastMediaQueue queue) {
        for (MediaQueue.Callback callback : queue.callbacks) {
            callback.mediaQueueWillChange();
        }
    }

    public static void endUpdate(CastMediaQueue queue) {
        for (MediaQueue.Callback callback : queue.callbacks) {
            callback.mediaQueueChanged();
        }
    }

    public static void notifyListChanged(CastMediaQueue queue) {
        for (MediaQueue.Callback callback : queue.callbacks) {
            callback.itemsReloaded();
        }
    }

    public static void notifyItemsInserted(CastMediaQueue queue, int index, int count) {
        for (MediaQueue.Callback callback : queue.callbacks) {
            callback.itemsInsertedInRange(index, count);
        }
    }

    public static void notifyItemsChanged(CastMediaQueue queue, int[] indexes) {
        for (MediaQueue.Callback callback : queue.callbacks) {
            callback.itemsUpdatedAtIndexes(indexes);
        }
    }

    public static void notifyItemsRemoved(CastMediaQueue queue, int[] indexes) {
        for (MediaQueue.Callback callback : queue.callbacks) {
            callback.itemsRemovedAtIndexes(indexes);
        }
    }

    public static void notifyItemsReordered(CastMediaQueue queue, List<Integer> indexes, int insertBefore) {
        for (MediaQueue.Callback callback : queue.callbacks) {
            callback.itemsReorderedAtIndexes(indexes, insertBefore);
        }
    }

    public static QueueLogger logger(CastMediaQueue queue) {
        return QueueLogger.INSTANCE;
    }

    /** The queue's log. */
    public static final class QueueLogger {
        static final QueueLogger INSTANCE = new QueueLogger();

        public void warn(String message) {
            Timber.w(message);
        }
    }
}
