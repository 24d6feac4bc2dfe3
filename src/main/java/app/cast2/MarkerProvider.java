package app.cast2;

/** Supplies one of the shared {@link Marker} singletons. */
public interface MarkerProvider {
}
