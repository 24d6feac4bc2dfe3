package app.cast2;

/** Base of the shaded protobuf-lite builders (GeneratedMessageLite.Builder). */
public abstract class LiteMessageBuilder implements MessageLike {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    protected LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Operation 4 makes a new mutable instance.
        this.instance = (LiteMessage) defaultInstance.dispatch(4, null, null);
    }
}
