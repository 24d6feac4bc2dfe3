package res

import au.org.vision.R

/** The app's shared drawables, under the names their callers read. */
object Drawables {
    val imagePlaceholder = R.drawable.image_placeholder
}
