/*
 * Stores each worker's last success time as a long in private app preferences, keyed by worker key
 * and opened lazily on first use.
 */
package app.worker

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class SharedPreferencesWorkerTracker(context: Context) : WorkerTracker() {
    private val sharedPreferencesLazy = lazy {
        context.applicationContext.getSharedPreferences(
            "bardeen_worker_tracker_preferences",
            Context.MODE_PRIVATE
        )
    }
    private val preferences: SharedPreferences get() = sharedPreferencesLazy.value



    override suspend fun getWorkerKeys(): List<String> {
        return preferences.all.map { entry -> entry.key }
    }

    override suspend fun getSuccessTime(workerKey: String): Long? {
        // Returns null for absent keys, so a missing entry differs from a stored 0.
        return if (preferences.contains(workerKey)) {
            preferences.getLong(workerKey, 0L)
        } else {
            null
        }
    }

    override suspend fun saveSuccessTime(workerKey: String, time: Long?) {
        Logger.log("Worker marked successful on key %s", workerKey)

        with (preferences.edit()) {
            // A null time is stored as 0 and later reads back as 0 rather than null; apply writes
            // asynchronously.
            putLong(workerKey, time ?: 0L)
            apply()
        }
    }

    override suspend fun deleteEntry(key: String) = withContext(Dispatchers.IO) {
        with (preferences.edit()) {
            remove(key)
            // commit writes synchronously, which is why this runs on the IO dispatcher.
            commit()
        }

        Unit
    }
}
