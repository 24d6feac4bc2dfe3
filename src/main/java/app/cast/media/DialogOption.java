package app.cast.media;

import com.google.android.gms.cast.MediaTrack;

import java.util.List;

/** The track list of one kind (text or audio) in the tracks dialog, with the track the user chose. */
public class DialogOption {
    public final List<MediaTrack> tracks;
    public int selectedIndex;

    public DialogOption(List<MediaTrack> tracks, int selectedIndex) {
        this.tracks = tracks;
        this.selectedIndex = selectedIndex;
    }

    /** The chosen track, or null when nothing (or "none") is chosen. */
    public MediaTrack getSelectedTrack() {
        if (selectedIndex < 0 || selectedIndex >= tracks.size()) {
            return null;
        }
        return tracks.get(selectedIndex);
    }
}
