/*
 * Builder bound to the default CastAdMessage instance; the marker argument is ignored.
 */
package app.cast2;

public final class CastAdSession extends LiteMessageBuilder implements MessageLike {

    public CastAdSession(BuilderMarker marker) {
        super(CastAdMessage.getDefaultInstance());
    }
}
