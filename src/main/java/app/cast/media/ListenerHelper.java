package app.cast.media;

/** Tag type of {@link MediaListenerDispatcher}'s constructor (the dispatcher does not keep it). */
public final class ListenerHelper {
    private ListenerHelper() {
    }
}
