package app.cast.media;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONObject;

import app.cast.internal.ResultCallback;

/**
 * The media namespace channel of a {@link RemoteMediaClient}: each call sends one request to the
 * receiver and reports its outcome to the given callback. zzaq is the Cast SDK's "no media
 * session" exception.
 */
public interface MediaChannel {
    void load(ResultCallback callback, int jump, long position, MediaQueueItem[] items,
              int startIndex, Boolean shuffle, Integer repeatMode, JSONObject customData) throws zzaq;

    void requestStatus(ResultCallback callback) throws zzaq;

    void insertItems(ResultCallback callback, MediaQueueItem[] items, int insertBeforeId,
                     int currentIndex, long playPosition, JSONObject customData);

    void removeItems(ResultCallback callback, int[] itemIds, JSONObject customData) throws zzaq;

    void sendRequest(ResultCallback callback);

    void setActiveTrackIds(ResultCallback callback, long[] trackIds) throws zzaq;

    /** Asks the receiver for the queue items of the given ids. */
    void fetchItems(ResultCallback callback, int[] itemIds);

    /** The receiver's last media status, or null without a media session. */
    MediaStatus getMediaStatus();

    /** The receiver's media session id, or 0 without a media session. */
    long getMediaSessionId();

    long getApproximateStreamPosition();

    long getStreamDuration();
}
