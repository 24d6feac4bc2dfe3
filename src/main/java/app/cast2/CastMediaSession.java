/*
 * A cast media session that exposes its state, remote, count and a listener setter.
 */
package app.cast2;

public interface CastMediaSession extends MessageLike {

    SessionState getSessionState();

    MediaRemote getRemote();

    public abstract int getCount();

    public abstract void setListener(MediaListener listener);
}
