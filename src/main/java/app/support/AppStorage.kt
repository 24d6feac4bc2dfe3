package app.support

import android.content.res.Configuration

/**
 * Storage and configuration facts the image cache keys depend on.
 */
object AppStorage {
    /** The night-mode bits of the configuration, so day and night resources get separate keys. */
    fun configurationKey(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
