package app.reflect2

/**
 * Classifier that can check whether a value matches it and exposes two names.
 */
interface PropertyLike<T> : Member, Classifier {

    val getterName: String

    val setterName: String

    override fun hashCode(): Int

    /**
     * Takes Any?, so implementations must handle null and unrelated types.
     */
    fun matches(other: Any?): Boolean

}
