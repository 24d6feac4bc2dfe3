package markers;

/**
 * Marks the synthetic constructor of {@code UserData.Builder}; never instantiated (its only use is
 * the {@code null} passed in UserData.dynamicMethod's NEW_BUILDER case).
 */
public final class UserDataConstructorMarker {
    private UserDataConstructorMarker() {
    }
}
