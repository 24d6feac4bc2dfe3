/*
 * A message with no fields whose single shared instance is created and registered with LiteMessage
 * when the class initializes. dispatch answers LiteMessage's numbered operations with that
 * instance, a new instance, a CastSessionOptions builder or message info.
 */
package app.cast2;

/** A shaded protobuf-lite message of the Cast SDK's analytics; its builder is {@link CastSessionOptions}. */
public final class CastSessionMessage extends LiteMessage {
    private static final CastSessionMessage DEFAULT_INSTANCE;
    static {
        // The instance is assigned before it is registered, so DEFAULT_INSTANCE is set once
        // registration has happened.
        CastSessionMessage message = new CastSessionMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(CastSessionMessage.class, message);
    }

    @Override  // LiteMessage
    public final Object dispatch(int operation, Object param2, Object param3) {
        // For example operation 4 returns a new CastSessionMessage and 5 a new CastSessionOptions
        // with a null marker; 2 and any unlisted number fall through to null.
        switch (operation) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new CastSessionMessage();
            case 5:
                return new CastSessionOptions(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static CastSessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
