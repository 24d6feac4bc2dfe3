/*
 * Completes a PendingCommand from the channel's reply. A finished request becomes a JsonResult
 * with the reply's status code and any data and error, and a replaced request becomes a
 * StatusResult with code 2103.
 */
package app.cast.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import app.cast.internal.ResultCallback;
import app.cast.internal.ResultData;

/**
 * Callback used to forward the results from a remote command to an associated pending result.
 */
public final class ResultForwarder implements ResultCallback {

    public final PendingCommand result;

    public ResultForwarder(PendingCommand result) {
        this.result = result;
    }

    @Override
    public final void onRequestCompleted(long id, int statusCode, Object payload) {
        // Data and error are taken only from a ResultData payload; any other payload yields null
        // for both.
        JSONObject data = payload instanceof ResultData ? ((ResultData) payload).data : null;
        MediaError error = payload instanceof ResultData ? ((ResultData) payload).error : null;

        try {
            result.setResult(new JsonResult(new Status(statusCode), data, error));
        } catch (IllegalStateException e) {
            // A second result for the same command throws IllegalStateException, which is logged
            // here, and the first result stands.
            RemoteMediaClient.logger().d(e, "Result already set when calling onRequestCompleted");
        }
    }

    @Override
    public final void onRequestReplaced(long id) {
        try {
            result.setResult(new StatusResult(result, new Status(2103)));
        } catch (IllegalStateException e) {
            RemoteMediaClient.logger().d(e, "Result already set when calling onRequestReplaced");
        }
    }
}
