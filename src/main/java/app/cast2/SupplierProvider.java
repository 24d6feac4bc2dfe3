package app.cast2;

/** The provider behind {@link NoOpProvider#PROVIDER}. */
public final class SupplierProvider implements MarkerProvider {
}
