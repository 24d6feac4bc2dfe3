package app.cast2;

/** Told when the app's session goes to the background and comes back. */
public interface SessionCallback {
    void onSessionSuspended();

    void onSessionResumed();
}
