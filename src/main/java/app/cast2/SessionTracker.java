package app.cast2;

/** Keeps whether the session is in the foreground (resumed). */
public class SessionTracker {
    public boolean resumed;

    public static void setResumed(SessionTracker tracker, boolean resumed) {
        tracker.resumed = resumed;
    }
}
