package logging

import timber.log.Timber

/**
 * Logs this text at debug level.
 */
fun String.log() = Timber.d(this)

/**
 * Logs the message at debug level.
 */
fun logDebug(message: String) = Timber.d(message)
