package video.resources

import au.org.vision.R

/**
 * Drawable resources of the video home section rows.
 */
object VideoDrawables {
    val placeholder = R.drawable.video_placeholder
}
