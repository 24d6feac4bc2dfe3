package app.cast2;

/** Shared instance with no state of its own. */
public final class DefaultObserver implements Marker {
    public static final Marker INSTANCE = new DefaultObserver();
}
