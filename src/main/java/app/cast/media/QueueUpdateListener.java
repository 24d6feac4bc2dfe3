/*
 * Keeps a CastMediaQueue's id list, id-to-index map and item cache in step with queue events from
 * the client. Each handler checks the ids against indexById and falls back to a full reload when
 * any id is unknown. Otherwise it updates the list, rebuilds the index and sends the matching
 * change notification between beginUpdate and endUpdate.
 */
package app.cast.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cast.internal.ArrayUtils;
import com.google.android.gms.cast.MediaQueueItem;

public final class QueueUpdateListener extends RemoteMediaClient.QueueListener {

    public final CastMediaQueue owner;

    public QueueUpdateListener(CastMediaQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionUpdated() {
        long j = CastMediaQueue.readSessionId(owner);
        // Only a change of session id has any effect; for example, a move from 5 to 0 resets the
        // queue but skips the reload because the new id is zero.
        if (j != owner.sessionId) {
            owner.sessionId = j;
            owner.reset();
            if ((owner.sessionId != 0))
                owner.reload();
        }
    }

    @Override
    public final void onItemIdsChanged(int[] ids) {
        List<Integer> ints = ArrayUtils.toList(ids);
        // An identical id list causes no notification and no cache flush.
        if (owner.itemIds.equals(ints))
            return;

        CastMediaQueue.beginUpdate(owner);
        owner.itemCache.evictAll();
        // evictAll reports each entry as evicted, which QueueItemCache records in evictedItemIds,
        // so that list is cleared afterwards.
        owner.evictedItemIds.clear();
        owner.itemIds = ints;
        CastMediaQueue.rebuildIndex(owner);
        CastMediaQueue.notifyListChanged(owner);
        CastMediaQueue.endUpdate(owner);
    }

    @Override
    public final void onItemsAdded(int[] ids, int insertBeforeId) {
        int idx;
        int count = ids.length;
        // Id 0 means append. For example, with ids [10, 20, 30], inserting [40] before 20 gives
        // index 1 and the list [10, 40, 20, 30].
        if (insertBeforeId == 0) {
            idx = owner.itemIds.size();
        }
        else {
            idx = owner.indexById.get(insertBeforeId, -1);
            if (idx == -1) {
                owner.reload();
                return;
            }
        }

        CastMediaQueue.beginUpdate(owner);
        owner.itemIds.addAll(idx, ArrayUtils.toList(ids));
        CastMediaQueue.rebuildIndex(owner);
        CastMediaQueue.notifyItemsInserted(owner, idx, count);
        CastMediaQueue.endUpdate(owner);
    }

    @Override
    public final void onItemsSet(MediaQueueItem[] items) {
        Set<Integer> indices = new HashSet<>();
        // Cleared first so that evictedItemIds afterwards holds only the entries pushed out by the
        // puts below.
        owner.evictedItemIds.clear();

        for (MediaQueueItem item : items) {
            int id = item.getItemId();
            owner.itemCache.put(id, item);

            int idx = owner.indexById.get(id, -1);
            if (idx == -1) {
                owner.reload();
                return;
            }

            indices.add(idx);
        }

        // Items that these puts evicted, but that are still in the queue, are reported as changed
        // too.
        for (Integer id : owner.evictedItemIds) {
            int idx = owner.indexById.get(id, -1);
            if (idx != -1) {
                indices.add(idx);
            }
        }

        owner.evictedItemIds.clear();

        // The set has already removed duplicates, and sorting gives ascending indices for the
        // notification.
        List<Integer> sortedIndices = new ArrayList<>(indices);
        Collections.sort(sortedIndices);

        CastMediaQueue.beginUpdate(owner);
        CastMediaQueue.notifyItemsChanged(owner, ArrayUtils.toArray(sortedIndices));
        CastMediaQueue.endUpdate(owner);
    }

    @Override
    public final void onItemsRemoved(int[] ids) {
        List<Integer> indices = new ArrayList<>();
        for (int id : ids) {
            // An explicit removal is not an eviction, so the cache does not record it.
            owner.itemCache.remove(id);

            int idx = owner.indexById.get(id, -1);
            if (idx == -1) {
                owner.reload();
                return;
            }

            // Deleting the id here means that a repeated id in the array finds no index and
            // triggers a reload.
            owner.indexById.delete(id);
            indices.add(idx);
        }

        if (indices.isEmpty())
            return;

        // These indices are positions in the old list, computed before any removal.
        Collections.sort(indices);

        CastMediaQueue.beginUpdate(owner);
        owner.itemIds.removeAll(ArrayUtils.toList(ids));
        CastMediaQueue.rebuildIndex(owner);
        CastMediaQueue.notifyItemsRemoved(owner, ArrayUtils.toArray(indices));
        CastMediaQueue.endUpdate(owner);
    }

    @Override
    public final void onItemsReordered(List<Integer> items, List<Integer> ids, int insertBeforeId) {
        List<Integer> indices = new ArrayList<>();

        int idx;
        // The target index is the end of the list when insertBeforeId is 0. Otherwise it is the
        // index of insertBeforeId, falling back to the index of the first moved id. An empty move
        // list with a nonzero insertBeforeId logs a warning and uses -1.
        if (insertBeforeId == 0) {
            idx = owner.itemIds.size();
        }
        else if (ids.isEmpty()) {
            CastMediaQueue.logger(owner).warn("Received a Queue Reordered message with an empty reordered items IDs list.");
            idx = -1;
        }
        else {
            idx = owner.indexById.get(insertBeforeId, -1);
            if (idx == -1) {
                idx = owner.indexById.get(ids.get(0), -1);
            }
        }

        for (int id : ids) {
            int i = owner.indexById.get(id, -1);
            if (i == -1) {
                owner.reload();
                return;
            }

            indices.add(i);
        }

        CastMediaQueue.beginUpdate(owner);
        // The full new order replaces the list before the index is rebuilt; the indices passed on
        // are old positions, unsorted.
        owner.itemIds = items;
        CastMediaQueue.rebuildIndex(owner);
        CastMediaQueue.notifyItemsReordered(owner, indices, idx);
        CastMediaQueue.endUpdate(owner);
    }

    @Override
    public final void onItemsUpdated(int[] ids) {
        List<Integer> indices = new ArrayList<>();

        for (int id : ids) {
            // Dropped from the cache so the stale item is not served.
            owner.itemCache.remove(id);

            int idx = owner.indexById.get(id, -1);
            if (idx == -1) {
                owner.reload();
                return;
            }

            indices.add(idx);
        }

        Collections.sort(indices);

        CastMediaQueue.beginUpdate(owner);
        CastMediaQueue.notifyItemsChanged(owner, ArrayUtils.toArray(indices));
        CastMediaQueue.endUpdate(owner);
    }

    @Override
    public final void onQueueCleared() {
        owner.reload();
    }
}
