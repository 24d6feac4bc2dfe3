/*
 * A message with no fields whose single shared instance is created and registered with LiteMessage
 * when the class initializes. dispatch answers LiteMessage's numbered operations with that
 * instance, a new instance, a new builder or message info.
 */
package app.cast2;

/** A shaded protobuf-lite message of the Cast SDK's analytics; its builder is {@link CastAdSession}. */
public final class CastAdMessage extends LiteMessage {
    private static final CastAdMessage DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is assigned before registration, so it is already set by the time
        // LiteMessage holds the instance.
        CastAdMessage message = new CastAdMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(CastAdMessage.class, message);
    }

    @Override  // LiteMessage
    public final Object dispatch(int operation, Object param2, Object param3) {
        // Operation 1 returns byte 1, 3 the message info of the default instance, 4 a new message,
        // 5 a new builder with a null marker, 6 the shared instance; 2 and any other number return
        // null.
        switch (operation) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new CastAdMessage();
            case 5:
                return new CastAdSession(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static CastAdMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
