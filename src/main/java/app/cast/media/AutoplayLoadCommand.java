/*
 * Queues a load request on the client's channel with fixed arguments and the caller's custom data,
 * and reports the outcome through the command's pending-result callback.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONObject;

public final class AutoplayLoadCommand extends PendingCommand {

    public final RemoteMediaClient manager8;
    public final JSONObject customData;

    public AutoplayLoadCommand(RemoteMediaClient manager, JSONObject data) {
        super(manager, false);
        manager8 = manager;
        customData = data;
    }

    @Override
    public final void execute() throws zzaq {
        // Differs from LoadCommand only in the fifth argument, which is 1 here instead of -1.
        RemoteMediaClient.channelOf(manager8).load(
                getCallback(),
                0,
                -1L,
                null,
                1,
                null,
                null,
                customData
        );
    }
}
