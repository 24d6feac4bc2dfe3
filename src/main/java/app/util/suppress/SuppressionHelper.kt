@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// The default strategy is the stdlib's FallbackThreadLocalRandom, which the stdlib declares internal.

package app.util.suppress

import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random
import java.lang.reflect.Method

internal open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val addMethod = ThrowableMethods.addSuppressedMethod
        // When the lookup failed the method is null and the exception is dropped without error.
        addMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): Random = FallbackThreadLocalRandom()

    // Looked up by reflection, since not every runtime offers suppressed exceptions
    object ThrowableMethods {

        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Only public methods are listed, inherited ones included.
            val throwableMethods = Throwable::class.java.methods
            // Matches only the overload taking exactly one Throwable.
            addSuppressedMethod = throwableMethods
                .find { method ->
                    method.name == "addSuppressed" && method.parameterTypes
                        .singleOrNull() == Throwable::class.java
                }
            // Matched by name alone; null when the runtime lacks it.
            getSuppressedMethod = throwableMethods.find { method -> method.name == "getSuppressed" }
        }
    }
}
