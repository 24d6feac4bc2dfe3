/*
 * Asks the client's channel to insert queue items, passing the items, two ints, a position and
 * custom data through unchanged; the reply completes this pending result.
 */
package app.cast.media;

import org.json.JSONObject;

import com.google.android.gms.cast.MediaQueueItem;

public final class QueueInsertCommand extends PendingCommand {

    public final RemoteMediaClient manager5;
    public final MediaQueueItem[] items;
    public final int startIndex;
    public final int count;
    public final long position;
    public final JSONObject customData;

    /**
     * The id and i arguments are stored as startIndex and count and forwarded in that order.
     */
    public QueueInsertCommand(RemoteMediaClient manager, MediaQueueItem[] items, int id, int i, long p, JSONObject data) {
        super(manager, false);
        manager5 = manager;
        this.items = items;
        startIndex = id;
        count = i;
        position = p;
        customData = data;
    }

    @Override
    public final void execute() {
        RemoteMediaClient.channelOf(manager5).insertItems(getCallback(), items, startIndex, count, position, customData);
    }
}
