package app.reflect2

/**
 * This interface provides a value getter ([get]) for a single receiver.
 * 此接口提供值获取器 ([get])。
 * @param T the type of the property receiver.
 * 属性接收者的类型。
 */
interface Property<in T, out V> : ValueCallable<V>, Function1<T, V> {

    /**
     * Getter reference that can be invoked with the receiver.
     */
    interface GetterRef<in T, out V> : Invokable<V>, Function1<T, V>

    /**
     * Returns the value for the given receiver.
     */
    fun get(receiver: T): V

    /**
     * Returns the getter of this property.
     * 返回此属性的 getter。
     */
    val getter: GetterRef<T, V>
}
