package app.reflect2

/**
 * A value callable without a receiver. It also has the type `() -> V`.
 */
interface PropertyGetter<out V> : ValueCallable<V>, Function0<V> {
    /**
     * Receiver-free counterpart of Property.get; callers may use get() or invoke().
     */
    fun get(): V
}
