/*
 * Holds the status of a finished command, together with the JSON payload and media error that
 * ResultForwarder took from the reply; either of those may be null.
 */
package app.cast.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * {@code RemoteMediaClient.Result} implementation that includes result data payload.
 */
public final class JsonResult implements RemoteMediaClient.Result {

    public final Status status;
    public final JSONObject data;
    public final MediaError error;

    public JsonResult(Status status, JSONObject payload, MediaError error) {
        this.status = status;
        data = payload;
        this.error = error;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
