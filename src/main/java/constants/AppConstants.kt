package constants

import au.org.vision.R

/**
 * Default artwork shown when an image URL is missing or fails to load.
 */
object AppConstants {
    val defaultImageRes: Int = R.drawable.image_placeholder
    val defaultResId: Int = R.drawable.image_placeholder
}
