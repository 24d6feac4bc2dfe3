/*
 * Command that asks the client's channel for a status update; the reply completes this pending
 * result through its callback.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzaq;

public final class FetchStatusCommand extends PendingCommand {

    public final RemoteMediaClient manager2;

    public FetchStatusCommand(RemoteMediaClient manager) {
        super(manager, false);
        manager2 = manager;
    }

    @Override
    public final void execute() throws zzaq {
        RemoteMediaClient.channelOf(manager2).requestStatus(getCallback());
    }
}
