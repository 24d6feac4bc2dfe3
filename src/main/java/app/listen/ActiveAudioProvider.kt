/*
 * Declares the contract for supplying the navigation direction of the currently active audio.
 */
package app.listen

import app.nav.options.NavDirection

interface ActiveAudioProvider {
    val activeAudio: NavDirection
}
