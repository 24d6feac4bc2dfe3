/*
 * Builder bound to the default CastSessionMessage instance; the marker argument is ignored.
 */
package app.cast2;

public final class CastSessionOptions extends LiteMessageBuilder implements MessageLike {

    public CastSessionOptions(BuilderMarker marker) {
        super(CastSessionMessage.getDefaultInstance());
    }
}
