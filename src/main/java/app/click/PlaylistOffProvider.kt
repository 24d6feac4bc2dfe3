/*
 * Playlist flag provider that always answers false, whatever the state.
 */
package app.click

object PlaylistOffProvider: (() -> Boolean) {
    override fun invoke(): Boolean = false
}
