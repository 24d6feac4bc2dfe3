package keyer

import coil.request.Options

/**
 * Computes a cache key for the input [data].
 */
fun interface Keyer<T : Any> {

    /**
     * Compute the key for [data].
     */
    fun key(data: T, options: Options): String
}
