package app.cast2;

/** The provider behind {@link ObserverFactory#PROVIDER}. */
public final class ObserverProvider implements MarkerProvider {
}
