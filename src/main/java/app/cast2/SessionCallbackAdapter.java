/*
 * Forwards suspend and resume callbacks to SessionTracker, setting its resumed flag to false or
 * true.
 */
package app.cast2;

public final class SessionCallbackAdapter implements SessionCallback {
    public final SessionTracker session;

    public SessionCallbackAdapter(SessionTracker session) {
        this.session = session;
    }

    @Override  // SessionCallback
    public final void onSessionSuspended() {
        SessionTracker.setResumed(this.session, false);
    }

    @Override  // SessionCallback
    public final void onSessionResumed() {
        SessionTracker.setResumed(this.session, true);
    }
}
