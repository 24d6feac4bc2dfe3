package app.reflect2

/**
 * This interface provides a value getter for two receivers.
 * @param D the type of the first receiver.
 *          第一个接收者的类型。
 * @param E the type of the second receiver.
 *          第二个接收者的类型。
 */
interface Property2<in D, in E, out V> : ValueCallable<V>, Function2<D, E, V> {
    /**
     * Returns the value for the given receivers.
     */
    fun getValueWithReceivers(receiver1: D, receiver2: E): V

    /**
     * Returns the getter of this property.
     **返回此属性的 getter。
     */
    val biGetter: BiGetterRef<D, E, V>

    /**
     * Getter reference that can be invoked with both receivers.
     */
    interface BiGetterRef<in D, in E, out V> : Invokable<V>, Function2<D, E, V>

}
