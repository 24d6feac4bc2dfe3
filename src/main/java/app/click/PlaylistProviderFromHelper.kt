/*
 * Reads isPlaylistOn from the wrapped helper anew on every call, without caching.
 */
package app.click

class PlaylistProviderFromHelper(private val clickHelper: ClickHelper) : () -> Boolean {
    override fun invoke() = clickHelper.isPlaylistOn
}
