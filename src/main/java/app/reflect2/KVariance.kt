package app.reflect2

/**
 * Represents variance of variable types.
 * // 表示变量类型的变化。
 */
enum class KVariance {
    /** The type is invariant. `T` */
    /** 类型不变。 `T` */
    INVARIANT,

    /** The type is contravariant. `in T` */
    /** 类型是逆变的。 `in T` */
    IN,

    /** The type is covariant. `out T` */
    /** 类型是协变的。 `out T` */
    OUT
}
