/*
 * Holds a composable that takes a String, ignores it and draws nothing.
 */
package app.fourier.activeaudio

import androidx.compose.runtime.Composable

internal object ActiveAudioComposables {
    val composableLambda: @Composable (String) -> Unit = { _: String -> }
}
