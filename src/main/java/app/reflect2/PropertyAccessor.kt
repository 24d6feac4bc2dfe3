package app.reflect2

/**
 * A [Property] that is also a [ValueCallable].
 *
 * @param T the type of the property receiver.
 */
interface PropertyAccessor<T, out V> : Property<T, V>, ValueCallable<V> {

}
