package app.reflect2

/**
 * Represents a callable reference which returns a value.
 *表示返回值的可调用引用。
 *
 * @param V implicit type of this callable reference.
 *          此可调用引用的隐式类型。
 */
interface ValueCallable<out V> : Callable2<V>
