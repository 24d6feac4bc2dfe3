/*
 * Asks the client's channel to remove the queue items with the given ids, with custom data
 * attached; the reply completes this pending result through its callback.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONObject;

public final class QueueRemoveCommand extends PendingCommand {

    public final RemoteMediaClient manager6;
    public final int[] ids;
    public final JSONObject customData;

    public QueueRemoveCommand(RemoteMediaClient manager, int[] ids, JSONObject data) {
        super(manager, false);
        manager6 = manager;
        this.ids = ids;
        customData = data;
    }

    @Override
    public final void execute() throws zzaq {
        RemoteMediaClient.channelOf(manager6).removeItems(getCallback(), ids, customData);
    }
}
