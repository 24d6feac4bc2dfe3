package app.cast2;

/** The enum verifier named in a message's field table; every value is accepted. */
public final class EnumCheck {
    private static final EnumCheck INSTANCE = new EnumCheck();

    public static EnumCheck verifier() {
        return INSTANCE;
    }
}
