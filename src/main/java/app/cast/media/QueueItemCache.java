package app.cast.media;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;
import app.cast2.Checks;

/**
 * Memory cache mapping item IDs to items. The IDs of evicted entries are recorded with the owner.
 */
public final class QueueItemCache extends LruCache<Integer, MediaQueueItem> {
    public QueueItemCache(CastMediaQueue owner, int maxSize) {
        // maxSize is passed unchanged to LruCache, which counts each entry as one.
        super(maxSize);
        this.owner = owner;
    }

    public final CastMediaQueue owner;

    @Override
    public final void entryRemoved(boolean evicted, Integer key, MediaQueueItem oldValue, MediaQueueItem newValue) {
        // LruCache also calls this on remove() and when put() replaces a value, with evicted
        // false. Those keys are not recorded.
        if (!evicted) {
            return;
        }

        Checks.checkNotNull(owner.evictedItemIds);
        // Only IDs pushed out for space end up here. QueueUpdateListener reads this set and clears
        // it.
        owner.evictedItemIds.add(key);
    }
}
