package ui.ids

import au.org.vision.R

/**
 * View ids of the four live-stream cards in listen_live, pointing at the app's resources.
 */
object ViewIds {
    val card_one = R.id.card_one
    val container_one = R.id.container_one
    val icon_one = R.id.icon_one
    val title_one = R.id.title_one

    val card_two = R.id.card_two
    val container_two = R.id.container_two
    val icon_two = R.id.icon_two
    val title_two = R.id.title_two

    val card_three = R.id.card_three
    val container_three = R.id.container_three
    val icon_three = R.id.icon_three
    val title_three = R.id.title_three

    val card_four = R.id.card_four
    val container_four = R.id.container_four
    val icon_four = R.id.icon_four
    val title_four = R.id.title_four
}
