package res

import au.org.vision.R

/** Ad settings that live in resources, under the names their callers read. */
object AdResources {
    val adId = R.string.adId
}
