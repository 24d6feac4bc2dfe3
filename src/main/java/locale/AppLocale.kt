/*
 * Wraps a PlatformLocale and identifies it only by its language tag, which drives equality,
 * hashing and the string form.
 */
package locale

class AppLocale internal constructor(internal val platformLocale: PlatformLocale) {

    /**
     * Turns a tag into a PlatformLocale through the provider that MediaStatus.provider() returns.
     */
    constructor(languageTag: String) : this(MediaStatus.provider().forLanguageTag(languageTag))

    val languageTag: String
        get() = platformLocale.languageTag

    override fun equals(other: Any?): Boolean {

        if (other == null) return false

        if (other !is AppLocale) return false
        if (this === other) return true

        return this.languageTag == other.languageTag
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

    companion object
}
