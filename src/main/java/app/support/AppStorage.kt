package app.support

import android.content.Context
import android.content.res.Configuration
import java.io.File

/**
 * Storage and configuration facts the image caches depend on.
 */
object AppStorage {
    /** The night-mode bits of the configuration, so day and night resources get separate keys. */
    fun configurationKey(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /** The app's cache directory, created when missing. */
    fun getCacheDir(context: Context): File = context.cacheDir.apply { mkdirs() }
}
