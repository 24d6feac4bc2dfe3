/*
 * Stores the application context taken from whatever context is passed in, not the passed context
 * itself.
 */
package app.playback

import android.content.Context

open class AppContextHolder(context: Context) {
    val appContext: Context = context.applicationContext
}
