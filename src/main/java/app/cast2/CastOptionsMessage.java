/*
 * A message with no fields whose single shared instance is created and registered with LiteMessage
 * when the class initializes. dispatch answers LiteMessage's numbered operations with that
 * instance, a new instance, a CastOptionsSession builder or message info.
 */
package app.cast2;

/** A shaded protobuf-lite message of the Cast SDK's analytics; its builder is {@link CastOptionsSession}. */
public final class CastOptionsMessage extends LiteMessage {
    private static final CastOptionsMessage DEFAULT_INSTANCE;
    static {
        // The instance is assigned before it is registered, so DEFAULT_INSTANCE is set once
        // registration has happened.
        CastOptionsMessage message = new CastOptionsMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(CastOptionsMessage.class, message);
    }

    @Override  // LiteMessage
    public final Object dispatch(int operation, Object param2, Object param3) {
        // For example operation 5 returns a new CastOptionsSession with a null marker and 6 the
        // shared instance; 2 and any unlisted number fall through to null.
        switch (operation) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new CastOptionsMessage();
            case 5:
                return new CastOptionsSession(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static CastOptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
