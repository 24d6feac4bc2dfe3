/*
 * Wraps one named private SharedPreferences file for subclasses. The file is opened through the
 * application context on the first read or write, and every accessor suspends on Dispatchers.IO.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A named SharedPreferences file, opened on first use. Reads and writes run on the IO dispatcher.
 */
open class BaseSharedPreferences(context: Context, private val fileName: String) {

    private val preferencesLazy = lazy {
        context.applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
    protected val preferences: SharedPreferences get() = preferencesLazy.value

    protected suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        withContext(Dispatchers.IO) { preferences.getBoolean(key, defaultValue) }

    protected suspend fun getLong(key: String, defaultValue: Long): Long =
        withContext(Dispatchers.IO) { preferences.getLong(key, defaultValue) }

    protected suspend fun putLong(key: String, value: Long) {
        // apply() writes to disk in the background, but later reads already see the new value in
        // memory.
        withContext(Dispatchers.IO) { preferences.edit().putLong(key, value).apply() }
    }
}
