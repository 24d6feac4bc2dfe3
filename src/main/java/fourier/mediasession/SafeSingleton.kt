/*
 * Holds one value that one thread sets and coroutines wait for. getInstance moves to the Default
 * dispatcher, takes the lock and waits on its condition until setInstance signals or about one
 * second passes. It then throws if the value is still null.
 */
package fourier.mediasession

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class SafeSingleton<T> {
    private var instance: T? = null
    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    /**
     * Replaces any earlier value, and signalAll wakes every waiter, not just one.
     */
    fun setInstance(newInstance: T) {
        lock.withLock {
            instance = newInstance
            condition.signalAll()
        }
    }

    suspend fun getInstance(): T {
        return withContext(Dispatchers.Default){
            withTimeout(1000L){
                lock.withLock {
                    // a blocking wait is not cancelled by withTimeout, so it is bounded itself
                    if (instance == null) condition.await(1000L, TimeUnit.MILLISECONDS)
                }
            }
            // Checked after the lock is released; a value that arrives later than the wait still
            // counts only if it has been set by this point.
            instance ?: throw RuntimeException("Timeout ")
        }
    }
}
