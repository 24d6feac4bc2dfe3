package app.cast2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the shaded protobuf-lite messages (protobuf-lite's GeneratedMessageLite). {@link #dispatch}
 * takes the operation number (1 memoized is-initialized, 3 build message info, 4 new mutable
 * instance, 5 new builder, 6 default instance).
 */
public abstract class LiteMessage implements MessageLike {
    private static final Map<Class<?>, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dispatch(int operation, Object param2, Object param3);

    public static void registerDefaultInstance(Class<?> clazz, LiteMessage defaultInstance) {
        DEFAULT_INSTANCES.put(clazz, defaultInstance);
    }

    public static Object newMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    /** The field table of a message, as given to {@link #newMessageInfo}. */
    public static final class MessageInfo {
        public final LiteMessage defaultInstance;
        public final String info;
        public final Object[] objects;

        MessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }
}
