package resources

import au.org.vision.R

/**
 * Layouts of the podcast onboarding views, pointing at the app's resources.
 */
object LayoutResources {
    val viewOnboardFeature = R.layout.view_onboard_feature
}
