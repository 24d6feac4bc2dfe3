package app.reflect2

/**
 * Represents a callable reference to any named function.
 * 表示对任何命名函数的可调用引用。
 *
 * @param R implicit type of this callable reference.
 * 隐式类型
 */
interface Callable2<out R> {

    /**
     * The name of the function.
     * 函数名
     */
    val name: String

    /**
     * Calls the callable underlying this reference.
     *
     * @param args arguments to the callable to be called ///要调用的参数
     */
    fun call(vararg args: Any?): R
}
