package app.cast2;

/** Gives the current cast session and its connection state. */
public interface CastSessionProvider {
    int getStatus();

    boolean isConnected();

    CastMediaSession getCastSession();
}
