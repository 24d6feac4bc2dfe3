package app.cast2;

/**
 * Dialog factory that supplies a custom dialog fragment.
 */
public final class CastRouteDialogFactory extends androidx.mediarouter.app.e_2 {
    // Return the custom dialog fragment.
    @Override
    public final androidx.mediarouter.app.b_2 b() {
        return new CastRouteDialog();
    }
}
