package app.cast.media;

import android.content.DialogInterface;

/**
 * Click listener that cancels the owner's pending operation, if there is one.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final DialogManager owner;

    public CancelDialogListener(DialogManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The operation is cancelled and then cleared, so a second click finds nothing to cancel.
        if (DialogManager.pendingOperationOf(owner) != null) {
            DialogManager.pendingOperationOf(owner).cancel();
            DialogManager.setPendingOperation(owner, null);
        }
    }
}
