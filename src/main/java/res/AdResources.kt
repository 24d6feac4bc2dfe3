package res

import au.org.vision.R

/**
 * The ad unit id that the ad rows request, as a string resource.
 */
object AdResources {
    val adId = R.string.adId
}
