/*
 * Message type with five boolean flags, two ints and a bit field, and one shared default instance.
 * The static block creates that instance and registers it with LiteMessage, so getDefaultInstance
 * and dispatch hand out the registered object. dispatch answers numbered operations for the
 * LiteMessage base.
 */
package app.cast2;

public final class CastMessageOptions extends LiteMessage implements MessageLike {
    private static final CastMessageOptions DEFAULT_INSTANCE;
    static {
        CastMessageOptions castMessageOptions = new CastMessageOptions();
        DEFAULT_INSTANCE = castMessageOptions;
        LiteMessage.registerDefaultInstance(CastMessageOptions.class, castMessageOptions);
    }
    private boolean flagFive;
    private boolean flagFour;
    private boolean flagOne;
    private boolean flagThree;
    private boolean flagTwo;
    private int bitField0;
    private int valueOne;
    private int valueTwo;

    @Override  // LiteMessage
    public final Object dispatch(int operation, Object param2, Object param3) {
        // Operation numbers are shifted down by one before matching. Operation 1 returns the byte
        // 1, 3 returns message info, 4 a fresh instance, 5 a new builder and 6 the default
        // instance. Any other value, 2 included, returns null.
        int i = operation - 1;
        if (i == 0) {
            return (byte) 1;
        } else if (i != 2) {
            if (i == 3) {
                return new CastMessageOptions();
            } else if (i == 4) {
                return new CastMessageOptionsBuilder(null);
            } else if (i != 5) {

                return null;
            } else {
                return DEFAULT_INSTANCE;
            }
        } else {
            // The verifier entries sit at positions 6 and 8 of the array passed to newMessageInfo.
            Object[] objArr = {"", "", "", "", "", "", EnumCheck.verifier(), "", EnumCheck.verifier(), ""};

            return LiteMessage.newMessageInfo(
                DEFAULT_INSTANCE,
                "",
                objArr);
        }
    }

    public static CastMessageOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
