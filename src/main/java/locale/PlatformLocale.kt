/*
 * Minimal locale abstraction that exposes only a language tag string.
 */
package locale

interface PlatformLocale {

    val languageTag: String
}
