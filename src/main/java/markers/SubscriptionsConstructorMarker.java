package markers;

/**
 * Marks the synthetic constructor of {@code Subscriptions.Builder}; never instantiated (its only use is
 * the {@code null} passed in Subscriptions.dynamicMethod's NEW_BUILDER case).
 */
public final class SubscriptionsConstructorMarker {
    private SubscriptionsConstructorMarker() {
    }
}
