/*
 * Gathers the R.id view ids that the bottom-bar items, onboarding views, shared button, card and
 * item layouts, and active-audio screens look up, grouped under comments naming their layouts.
 * Fields marked @JvmField are static fields to Java code. The others are reached through the
 * object instance.
 */
package resources

import au.org.vision.R

/**
 * View ids that the views and holders look up, pointing at the app's resources.
 */
object ViewIds {
    // bottom_bar_item
    @JvmField val container = R.id.container
    val iconContainer = R.id.icon_container
    val label = R.id.label
    val icon = R.id.icon
    val badgeIcon = R.id.badge_icon
    val selectionIndicator = R.id.selection_indicator

    // view_onboard_feature
    val onboardFeatureImage = R.id.onboard_feature_image
    val onboardFeatureTitle = R.id.onboard_feature_title
    val onboardFeatureSubtitle = R.id.onboard_feature_subtitle

    // button_layout, card_layout, card_grid_layout, item_view (read from Java)
    @JvmField val buttonLabelSecondary = R.id.button_label_secondary
    @JvmField val buttonLabelPrimary = R.id.button_label_primary
    @JvmField val button = R.id.button
    @JvmField val title = R.id.title
    @JvmField val cardView = R.id.card_view
    @JvmField val image = R.id.image
    @JvmField val titleSecondary = R.id.title_secondary
    @JvmField val titlePrimary = R.id.title_primary
    @JvmField val itemButton = R.id.item_button
    /**
     * The four item titles and the four card, row, icon and label groups below share one ordinal
     * naming, one set per slot of the item and card layouts.
     */
    @JvmField val itemTitleOne = R.id.item_title_one
    @JvmField val itemTitleTwo = R.id.item_title_two
    @JvmField val itemTitleThree = R.id.item_title_three
    @JvmField val itemTitleFour = R.id.item_title_four
    @JvmField val cardPrimary = R.id.card_primary
    @JvmField val rowPrimary = R.id.row_primary
    @JvmField val iconPrimary = R.id.icon_primary
    @JvmField val labelPrimary = R.id.label_primary
    @JvmField val cardSecondary = R.id.card_secondary
    @JvmField val rowSecondary = R.id.row_secondary
    @JvmField val iconSecondary = R.id.icon_secondary
    @JvmField val labelSecondary = R.id.label_secondary
    @JvmField val cardTertiary = R.id.card_tertiary
    @JvmField val rowTertiary = R.id.row_tertiary
    @JvmField val iconTertiary = R.id.icon_tertiary
    @JvmField val labelTertiary = R.id.label_tertiary
    @JvmField val cardQuaternary = R.id.card_quaternary
    @JvmField val rowQuaternary = R.id.row_quaternary
    @JvmField val iconQuaternary = R.id.icon_quaternary
    @JvmField val labelQuaternary = R.id.label_quaternary

    // active_audio, active_audio_gaia (podcast.databinding.ActiveAudio*BindingImpl)
    @JvmField val titleView = R.id.titleView
    @JvmField val playlistUpNextView = R.id.playlistUpNextView
    @JvmField val adView = R.id.adView
    /**
     * The four buttons are named by position only, so what each one does is set by the binding
     * that reads the id.
     */
    @JvmField val button1 = R.id.button1
    @JvmField val button2 = R.id.button2
    @JvmField val button3 = R.id.button3
    @JvmField val button4 = R.id.button4
    @JvmField val imageView = R.id.imageView
    @JvmField val layoutContainer = R.id.layoutContainer
    @JvmField val composeView = R.id.composeView
}
