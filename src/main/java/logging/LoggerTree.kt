/*
 * Timber tree that forwards INFO, WARN and ERROR messages to a Logger and reports ERROR messages a
 * second time through wtf. It also passes on any attached throwable whatever the priority, so
 * VERBOSE and DEBUG text is dropped but their exceptions are not.
 */
package logging

import timber.log.Timber

class LoggerTree(private val logger: Logger) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == android.util.Log.INFO || priority == android.util.Log.WARN || priority == android.util.Log.ERROR)
            logger.logPriority(priority, tag, message)
        if (priority == android.util.Log.ERROR)
            logger.wtf(message)
        t?.let { logger.logThrowable(it) }
    }

    interface Logger {
        fun wtf(message: String?)
        fun logPriority(priority: Int, tag: String?, message: String)
        fun logThrowable(t: Throwable)
    }
}
