package fourier.mediasession

val SEPARATOR = "/"

val RECENT_ROOT_ID = "__RECENT__"

val SEARCH_SUPPORTED_KEY = "android.media.browse.SEARCH_SUPPORTED"

internal const val ANDROID_STYLE_SUPPORT = "android.media.browse.CONTENT_STYLE_SUPPORTED"

internal const val ANDROID_STYLE_PREFIX = "android.media.browse.CONTENT_STYLE_"

/**
 * Joins to "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"; the prefix keeps its trailing
 * underscore for this.
 */
internal const val ANDROID_BROWSABLE_HINT = ANDROID_STYLE_PREFIX + "BROWSABLE_HINT"

internal const val ANDROID_PLAYABLE_HINT = ANDROID_STYLE_PREFIX + "PLAYABLE_HINT"

/** Content style value for the browser root extras */
internal const val ANDROID_GRIDLAYOUT = 2

/** Content style value for the browser root extras */
internal const val ANDROID_LISTLAYOUT = 1
