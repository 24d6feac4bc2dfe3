package colors

import au.org.vision.R

/**
 * Colours of the ad rows: the text of the ad placeholder and the background behind a loading ad.
 */
object ColorResources {
    val AD_TEXT_COLOR: Int = R.color.ad_text
    val AD_PLACEHOLDER_BACKGROUND: Int = R.color.ad_placeholder_background
    /** Background behind the live-listen ad placeholder. */
    val LIVE_LISTEN: Int = R.color.live_listen_ad_background
}
