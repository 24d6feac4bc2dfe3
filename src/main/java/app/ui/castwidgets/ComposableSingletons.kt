package app.ui.castwidgets

import androidx.compose.runtime.Composable

/**
 * Holds a @Composable lambda that takes a String and emits nothing.
 */
internal object ComposableSingletons {
    /**
     * The layer argument is ignored, and calling this emits nothing.
     */
    val lambda1 = @Composable { layer: String ->
    }
}
