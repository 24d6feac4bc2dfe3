package resources

import au.org.vision.R

/**
 * View ids that the views and holders look up, pointing at the app's resources.
 */
object ViewIds {
    // bottom_bar_item
    val container = R.id.container
    val iconContainer = R.id.icon_container
    val label = R.id.label
    val icon = R.id.icon
    val badgeIcon = R.id.badge_icon
    val selectionIndicator = R.id.selection_indicator

    // view_onboard_feature
    val onboardFeatureImage = R.id.onboard_feature_image
    val onboardFeatureTitle = R.id.onboard_feature_title
    val onboardFeatureSubtitle = R.id.onboard_feature_subtitle
}
