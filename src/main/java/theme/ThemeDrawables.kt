package theme

import au.org.vision.R

/**
 * Drawable resources of the carousel rows.
 */
object ThemeDrawables {
    val adPlaceholder = R.drawable.ad_placeholder
}
