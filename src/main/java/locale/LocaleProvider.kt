/*
 * Builds platform locales from language tags and exposes a list of locales.
 */
package locale

interface LocaleProvider {

    fun forLanguageTag(languageTag: String): PlatformLocale

    val locales: List<PlatformLocale>
}
