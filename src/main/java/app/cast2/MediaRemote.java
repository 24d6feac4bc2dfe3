package app.cast2;

/** The remote-device part of a {@link CastMediaSession} message. */
public interface MediaRemote extends MessageLike {
}
