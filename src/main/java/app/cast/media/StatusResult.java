/*
 * Carries only a status; the command passed to the constructor is not kept. PendingCommand and
 * ResultForwarder use it for failures and replaced requests.
 */
package app.cast.media;

import com.google.android.gms.common.api.Status;

/**
 * {@code RemoteMediaClient.Result} implementation that only contains a status.
 */
public final class StatusResult implements RemoteMediaClient.Result {

    public final Status status;

    public StatusResult(PendingCommand command, Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
