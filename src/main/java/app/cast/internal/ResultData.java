package app.cast.internal;

import com.google.android.gms.cast.MediaError;

import org.json.JSONObject;

/** The payload of a completed media request: the receiver's custom data and its error, if any. */
public final class ResultData {
    public final JSONObject data;
    public final MediaError error;

    public ResultData(JSONObject data, MediaError error) {
        this.data = data;
        this.error = error;
    }
}
