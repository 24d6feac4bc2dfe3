/*
 * Status events carry no arguments, while queue events carry int[] item ids, an insert-before id,
 * the loaded MediaQueueItem objects or a MediaError.
 */
package app.cast.internal;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

/** The events of the media channel: media status changes and queue changes. */
public interface ListenerCallbacks {
    void onPlayStateChanged();

    void onMetadataChanged();

    void onPlaybackCompleted();

    void onInvalidated();

    void onReset();

    void onItemsInserted(int[] ids, int insertBeforeId);

    void onItemsRemoved(int[] ids);

    void onItemsUpdated(int[] ids);

    /**
     * Unlike the other id events, a reorder passes boxed List<Integer> values rather than int[];
     * ArrayUtils converts between the two forms.
     */
    void onItemsReordered(List<Integer> items, List<Integer> ids, int insertBeforeId);

    void onItemsReplaced(int[] ids);

    void onItemsLoaded(MediaQueueItem[] items);

    void onQueueCleared();

    void onError(MediaError error);
}
