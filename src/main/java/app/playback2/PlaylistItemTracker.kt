/*
 * Reports playlist index changes. On transition types 0 to 2 it reads the current index and calls
 * the listener only if it differs from the last one reported; reset sets the last index to -1 so
 * the next check reports.
 */
package app.playback2

import timber.log.Timber

open class PlaylistItemTracker(
    private val getCurrentWindowIndex: () -> Int,
    private val playlistItemChangeListener: (index: Int) -> Unit
) {

    private var lastWindowIndex: Int = -1

    private fun notifyIfChanged() {
        val newWindowIndex = getCurrentWindowIndex.invoke()
        if (lastWindowIndex != newWindowIndex) {
            lastWindowIndex = newWindowIndex
            playlistItemChangeListener(newWindowIndex)
        }
    }

    fun onPlaybackTransition(state: Int) {

        // only transition types 0 to 2 trigger a window index check
        if (state == 0 ||
            state == 1 ||
            state == 2){
                Timber.i("getCurrentWindowIndex is %s", getCurrentWindowIndex.invoke())
                notifyIfChanged()

        }
    }


    fun reset() {
        lastWindowIndex = -1
    }



}
