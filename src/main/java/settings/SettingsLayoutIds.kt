package settings

import au.org.vision.R

/**
 * Layouts of the Settings (options), More (settings) and Notifications (switches) screens, and
 * of one notification category row.
 */
object SettingsLayoutIds {
    @JvmField val options = R.layout.fragment_settings
    @JvmField val settings = R.layout.fragment_more
    @JvmField val switches = R.layout.fragment_notifications
    @JvmField val categoryItem = R.layout.item_notification_category
}
