package locale

import android.os.LocaleList
import java.util.Locale

/**
 * Hands out the platform's LocaleProvider: tags become AndroidLocale wrappers of
 * java.util.Locale, and the current locales come from the system LocaleList, in order.
 */
object MediaStatus {

    private val androidProvider = object : LocaleProvider {
        override fun forLanguageTag(languageTag: String): PlatformLocale =
            AndroidLocale(Locale.forLanguageTag(languageTag))

        override val locales: List<PlatformLocale>
            get() {
                val list = LocaleList.getDefault()
                return (0 until list.size()).map { AndroidLocale(list[it]) }
            }
    }

    fun provider(): LocaleProvider = androidProvider
}
