/*
 * Stores the application context of whatever Context is passed, for subclasses to use.
 */
package app.datastore

import android.content.Context

open class BaseContextHolder(context: Context) {
    val appContext = context.applicationContext
}
