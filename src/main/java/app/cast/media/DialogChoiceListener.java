/*
 * Relays a dialog click to the owner by passing the two options it was built with to
 * DialogManager.applyChoice.
 */
package app.cast.media;

import android.content.DialogInterface;

/**
 * Click listener that hands both dialog options back to the owner.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final DialogManager owner;
    public final DialogOption first;
    public final DialogOption second;

    public DialogChoiceListener(DialogManager owner, DialogOption first, DialogOption second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button is ignored, so every click applies the same pair of options.
        DialogManager.applyChoice(owner, first, second);
    }
}
