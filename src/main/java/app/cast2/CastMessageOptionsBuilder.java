/*
 * Starts each builder from CastMessageOptions' shared default instance; the marker argument is
 * ignored.
 */
package app.cast2;

/** The builder of {@link CastMessageOptions}. */
public final class CastMessageOptionsBuilder extends LiteMessageBuilder implements MessageLike {
    public CastMessageOptionsBuilder(BuilderMarker marker) {
        super(CastMessageOptions.getDefaultInstance());
    }
}
