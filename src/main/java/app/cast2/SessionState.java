package app.cast2;

/** The state part of a {@link CastMediaSession} message. */
public interface SessionState extends MessageLike {
}
