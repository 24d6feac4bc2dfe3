package app.listen

import androidx.navigation.NavDirections

/**
 * Supplies the destination that ListenContactActions navigates to for the active audio.
 */
interface ActiveAudioProvider {
    val activeAudio: NavDirections
}
