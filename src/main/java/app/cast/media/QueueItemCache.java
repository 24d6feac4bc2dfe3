package app.cast.media;

import android.util.LruCache;

import app.cast.model.QueueItem;
import app.util.Checks;

/**
 * Memory cache mapping item IDs to items. The IDs of evicted entries are recorded with the owner.
 */
public final class QueueItemCache extends LruCache<Integer, QueueItem> {
    public QueueItemCache(DateFormatUseCase owner, int maxSize) {
        // maxSize is passed unchanged to LruCache, which counts each entry as one.
        super(maxSize);
        this.owner = owner;
    }

    public final DateFormatUseCase owner;

    @Override
    public final void entryRemoved(boolean evicted, Integer key, QueueItem oldValue, QueueItem newValue) {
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
