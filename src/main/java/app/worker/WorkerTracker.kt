/*
 * Tracks when background workers last succeeded so callers can skip work that ran recently.
 * Subclasses provide the storage, while this class builds keys from the worker class and input
 * data and compares stored times with Clock.now().
 */
package app.worker

import androidx.work.Data
import androidx.work.ListenableWorker
import logging.Logger
import app.support.Clock

abstract class WorkerTracker {
    abstract suspend fun saveSuccessTime(workerKey: String, time: Long?)
    abstract suspend fun getSuccessTime(workerKey: String): Long?

    abstract suspend fun getWorkerKeys(): List<String>

    abstract suspend fun deleteEntry(key: String)

    suspend fun markWorkerSuccessful(worker: ListenableWorker, inputData: Data) {
        val key = generateKey(worker::class.java, inputData)
        markSuccessful(key)
    }

    suspend fun markSuccessful(workerKey: String) {
        saveSuccessTime(workerKey, nowMillis)
    }

    suspend fun hasTimeElapsed(workerKey: String, maxAgeMillis: Long): Boolean {
        val lastMsSuccess = getSuccessTime(workerKey)
        val elapsedMs = lastMsSuccess?.let { nowMillis - it }

        Logger.log("Elapsed time %s (min interval %s) - workerKey %s", elapsedMs, maxAgeMillis, workerKey)

        // A worker that has never run counts as elapsed. For example, success at 1000, now 61000
        // and max 60000 give an elapsed time of 60000, which is not greater, so the result is
        // false.
        return elapsedMs == null || elapsedMs > maxAgeMillis // Returns true if time has elapsed
    }

    val nowMillis: Long
        get() = Clock.now()

    fun <T> generateKey(clazz: Class<T>, inputData: Any?): String {
        // Classes without a canonical name, such as anonymous ones, fall back to no_name.
        var key: String = clazz.canonicalName ?: "no_name"
        if (inputData != null) {
            key += SEPARATOR + inputData.javaClass + SEPARATOR + inputData.hashCode()
        }
        return key
    }

    companion object {
        private val SEPARATOR: String = "_"

        val separator: String
            get() = SEPARATOR
    }
}
