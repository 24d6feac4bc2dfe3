package app.cast.media;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The Cast tracks chooser dialog: the user picks a text and an audio track, and the choice is sent
 * to the receiver as the active track ids.
 */
public class DialogManager extends DialogFragment {
    public Dialog pendingOperation;
    public RemoteMediaClient client;

    public static Dialog pendingOperationOf(DialogManager manager) {
        return manager.pendingOperation;
    }

    public static void setPendingOperation(DialogManager manager, Dialog dialog) {
        manager.pendingOperation = dialog;
    }

    /** Sends the chosen text and audio tracks as the active tracks, then closes the dialog. */
    public static void applyChoice(DialogManager manager, DialogOption textTracks, DialogOption audioTracks) {
        List<Long> ids = new ArrayList<>();
        for (DialogOption option : new DialogOption[] {textTracks, audioTracks}) {
            MediaTrack track = option == null ? null : option.getSelectedTrack();
            if (track != null && track.getId() >= 0) {
                ids.add(track.getId());
            }
        }
        long[] trackIds = new long[ids.size()];
        for (int i = 0; i < trackIds.length; i++) {
            trackIds[i] = ids.get(i);
        }
        if (manager.client != null) {
            new TracksCommand(manager.client, trackIds).complete();
        }
        if (manager.pendingOperation != null) {
            manager.pendingOperation.dismiss();
            manager.pendingOperation = null;
        }
    }
}
