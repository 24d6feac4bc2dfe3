/*
 * Builder bound to the default CastOptionsMessage instance; the marker argument is ignored.
 */
package app.cast2;

public final class CastOptionsSession extends LiteMessageBuilder implements MessageLike {
    public CastOptionsSession(BuilderMarker marker) {
        super(CastOptionsMessage.getDefaultInstance());
    }
}
