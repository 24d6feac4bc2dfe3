/*
 * A playlist toggle item that passes one click callback twice to SimpleClickHelper and reports the
 * on state it was built with.
 */
package app.playlist.ui

import app.click.ClickPayload
import app.click.SimpleClickHelper
import app.content.ChapterAudioMapping

class PlaylistToggleItem(onClick: (ClickPayload) -> Unit, isPlaylistOn: Boolean) :
    SimpleClickHelper(onClick, onClick,
        ChapterAudioMapping.playlistToggle, isPlaylistOn) {

    override val isPlaylistOn: Boolean = isPlaylistOn

}
