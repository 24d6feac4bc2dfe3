package logging

import timber.log.Timber

/**
 * The app's static logging facade over Timber. Messages are format strings with optional
 * arguments; a Throwable, when there is one, comes first. d/debug/log write at debug level,
 * info at info, warn/warning at warning, and error/logError/logException at error level.
 */
object Logger {

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun debug(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun log(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun info(t: Throwable?, message: String, vararg args: Any?) = Timber.i(t, message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun warn(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun warning(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun logError(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun logException(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)
}
