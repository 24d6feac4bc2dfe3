/*
 * Asks the client's channel to set the active track ids to the given array; the reply completes
 * this pending result through its callback.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzaq;

public final class TracksCommand extends PendingCommand {

    public final RemoteMediaClient manager4;
    public final long[] ids;

    public TracksCommand(RemoteMediaClient manager, long[] ids) {
        super(manager, false);
        manager4 = manager;
        this.ids = ids;
    }

    @Override
    public final void execute() throws zzaq {
        RemoteMediaClient.channelOf(manager4).setActiveTrackIds(getCallback(), ids);
    }
}
