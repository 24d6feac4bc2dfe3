/*
 * Holds a shared ObserverProvider and returns the DefaultObserver singleton.
 */
package app.cast2;

public final class ObserverFactory {
    public static final MarkerProvider PROVIDER = new ObserverProvider();
    public static Marker getDefaultObserver() { return DefaultObserver.INSTANCE; }
}
