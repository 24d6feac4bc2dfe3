package app.cast2;

/**
 * Each method executes throw null, which throws a NullPointerException, so none returns a value.
 */
public final class UnsupportedSession implements CastSessionProvider {
    @Override
    public final int getStatus() {
        throw null;
    }

    @Override
    public final boolean isConnected() {
        throw null;
    }

    @Override
    public final CastMediaSession getCastSession() {
        throw null;
    }
}
