package app.cast.internal;

/** Told how one request on the media channel ended: completed with a status, or replaced. */
public interface ResultCallback {
    void onRequestCompleted(long id, int statusCode, Object payload);

    void onRequestReplaced(long id);
}
