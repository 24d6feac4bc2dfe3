/*
 * Holds a shared SupplierProvider and returns the NoOpSupplier singleton.
 */
package app.cast2;

public final class NoOpProvider {
    public static final MarkerProvider PROVIDER = new SupplierProvider();
    public static Marker getDefaultSupplier() { return NoOpSupplier.INSTANCE; }
}
