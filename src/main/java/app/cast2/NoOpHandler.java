package app.cast2;

/** Shared instance with no state of its own. */
public final class NoOpHandler implements Marker {
    public static final Marker INSTANCE = new NoOpHandler();
}
