package app.reflect2

import kotlin.reflect.KClassifier

/**
 * Represents a type parameter and its upper bounds.
 * // 表示类型参数及其上限。
 */
interface TypeParameter : KClassifier {
    /**
     * The name of this type parameter.
     * // 此类型参数的名称。
     */
    val name: String
    /**
     * The list of upper bounds of this type parameter.
     * // 此类型参数的上限列表。
     */
    val upperBounds: List<TypeProvider>
    /**
     * The variance of this type parameter (`in`, `out` or `invariant`).
     * // 此类型参数的方差（`in`、`out` 或 `invariant`）。
     */
    val variance: KVariance
}
