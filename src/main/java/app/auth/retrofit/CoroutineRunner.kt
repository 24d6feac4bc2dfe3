/*
 * Runs a suspend block on the IO dispatcher and blocks the calling thread until it returns.
 */
package app.auth.retrofit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

open class CoroutineRunner {
    fun <T> runSuspendFunction(block: suspend () -> T): T = runBlocking {
        withContext(Dispatchers.IO) { block() }
    }
}
