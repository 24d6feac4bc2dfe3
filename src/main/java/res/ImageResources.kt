package res

import au.org.vision.R

/** Images the composables fall back to, under the names their callers read. */
object ImageResources {
    val placeholder = R.drawable.image_placeholder
}
