package app.reflect2

/**
 * A function that is also a named [Callable2].
 *
 * @param R implicit type of this function reference.
 */
interface Invokable<out R> : Function<R>, Callable2<R>
