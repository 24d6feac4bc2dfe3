package app.cast2;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

/** The route chooser dialog fragment that {@link CastRouteDialogFactory} supplies. */
public class CastRouteDialog extends MediaRouteChooserDialogFragment {
}
