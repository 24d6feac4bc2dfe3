/*
 * Base for commands that run against a RemoteMediaClient's channel and complete as a
 * BasePendingResult. A caller invokes complete(), which notifies listeners and then runs the
 * subclass's execute() under the client's lock. execute() sends its request with getCallback(),
 * whose ResultForwarder later sets this object's result from the reply.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.cast.internal.ResultCallback;

/**
 * Base class for commands whose outcome is delivered as a pending result.
 */
public abstract class PendingCommand extends BasePendingResult {

    public final RemoteMediaClient manager;
    public final boolean notifyListeners;

    public ResultCallback callback;

    public PendingCommand(RemoteMediaClient client, boolean notify) {
        // The cast selects the GoogleApiClient constructor, so no API client is attached.
        super((GoogleApiClient) null);
        manager = client;
        notifyListeners = notify;
    }

    public abstract void execute() throws zzaq;

    /**
     * Notifies the client's listeners unless suppressed, then runs the command under the client's lock.
     */
    public final void complete() {
        // Listeners hear onBeforeCommand only when the flag is false, and every subclass here
        // passes false.
        if (!notifyListeners) {
            for (RemoteMediaClient.StatusListener i : RemoteMediaClient.listenersOf(manager)) {
                i.onBeforeCommand();
            }
            for (RemoteMediaClient.QueueListener i : manager.queueListeners) {
                i.onBeforeCommand();
            }
        }

        try {
            synchronized (RemoteMediaClient.lockOf(manager)) {
                execute();
            }
        } catch (zzaq e) {
            // If the channel fails during execute, the command completes at once with status code
            // 2100 instead of throwing further.
            setResult(new StatusResult(this, new Status(2100)));
        }
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(this, status);
    }

    /**
     * The forwarder is created once and cached, so every request from this command reports to the
     * same one.
     */
    public final ResultCallback getCallback() {
        if (callback == null) {
            callback = new ResultForwarder(this);
        }
        return callback;
    }
}
