package app.reflect2

/**
 * Represents a parameter of a function or a callable property accessor.
 * 表示函数的参数或可调用的属性访问器。
 */
interface KParameter {
    /**
     * The name of the parameter.
     */
    val name: String?

    enum class Kind {
        /** Parameter representing the instance on which a member is invoked. */
        /** 代表调用成员的实例的参数。 */
        INSTANCE,
        /** Extension receiver parameter of a function or a property. */
        /** 函数或属性的扩展接收器参数。 */
        EXTENSION_RECEIVER,
        /** Value parameter of a function or a constructor. */
        /** 函数或构造函数的值参数。 */
        VALUE
    }
}
