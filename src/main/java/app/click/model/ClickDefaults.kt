package app.click.model

import app.common.AppConstants

/**
 * Values a ClickHelper uses when its builder gives none.
 */
object ClickDefaults {
    val notificationIconRes: Int = AppConstants.notificationIconRes
}
