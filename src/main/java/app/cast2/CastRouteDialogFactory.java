package app.cast2;

/**
 * Dialog factory that supplies a custom dialog fragment.
 */
public final class CastRouteDialogFactory extends androidx.mediarouter.app.MediaRouteDialogFactory {
    // Return the custom dialog fragment.
    @Override
    public final androidx.mediarouter.app.MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new CastRouteDialog();
    }
}
