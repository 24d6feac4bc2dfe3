package app.cast2;

/** Listener set on a {@link CastMediaSession}. */
public interface MediaListener {
}
