package app.reflect2

import kotlin.reflect.KClassifier

/**
 * KClassifier that can check whether a value matches it and exposes two names.
 */
interface PropertyLike<T> : Member, KClassifier {

    val getterName: String

    val setterName: String

    override fun hashCode(): Int

    /**
     * Takes Any?, so implementations must handle null and unrelated types.
     */
    fun matches(other: Any?): Boolean

}
