package images

import au.org.vision.R

/**
 * Placeholder drawables shown while an image loads or when it fails.
 */
object ImagePlaceholders {
    val default = R.drawable.image_placeholder
}
