package gb

import au.org.vision.R

/**
 * The hint string resource the search bars show while empty.
 */
object SearchHints {
    val HINT = R.string.search_hint
}
