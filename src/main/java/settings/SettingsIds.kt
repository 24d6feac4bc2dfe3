/*
 * Every field is @JvmField, so Java reads these ids as static fields. They cover six numbered
 * option rows with their toggle, header and footer, ten dividers, ten named panels, six switches
 * and the three parts of a category row.
 */
package settings

import au.org.vision.R

/**
 * View ids of the Settings, More and Notifications layouts.
 */
object SettingsIds {
    /**
     * Option rows are numbered by position, not by setting, so the layout decides which option
     * each row holds.
     */
    @JvmField val optionRow1 = R.id.optionRow1
    @JvmField val optionRow2 = R.id.optionRow2
    @JvmField val optionRow3 = R.id.optionRow3
    @JvmField val optionRow4 = R.id.optionRow4
    @JvmField val optionRow5 = R.id.optionRow5
    @JvmField val optionRow6 = R.id.optionRow6
    @JvmField val optionsToggle = R.id.optionsToggle
    @JvmField val optionsHeader = R.id.optionsHeader
    @JvmField val optionsFooter = R.id.optionsFooter

    @JvmField val divider1 = R.id.divider1
    @JvmField val divider2 = R.id.divider2
    @JvmField val divider3 = R.id.divider3
    @JvmField val divider4 = R.id.divider4
    @JvmField val divider5 = R.id.divider5
    @JvmField val divider6 = R.id.divider6
    @JvmField val divider7 = R.id.divider7
    @JvmField val divider8 = R.id.divider8
    @JvmField val divider9 = R.id.divider9
    @JvmField val divider10 = R.id.divider10

    @JvmField val panelAbout = R.id.panelAbout
    @JvmField val panelAccount = R.id.panelAccount
    @JvmField val panelAdvanced = R.id.panelAdvanced
    @JvmField val panelDisplay = R.id.panelDisplay
    @JvmField val panelHelp = R.id.panelHelp
    @JvmField val panelLanguage = R.id.panelLanguage
    @JvmField val panelNotifications = R.id.panelNotifications
    @JvmField val panelPrivacy = R.id.panelPrivacy
    @JvmField val panelStorage = R.id.panelStorage
    @JvmField val panelTop = R.id.panelTop

    /**
     * Three switches are numbered by position, while the autoplay, notify and list switches are
     * named by what they control.
     */
    @JvmField val switchRowOne = R.id.switchRowOne
    @JvmField val switchRowTwo = R.id.switchRowTwo
    @JvmField val switchRowThree = R.id.switchRowThree
    @JvmField val switchAutoplay = R.id.switchAutoplay
    @JvmField val switchNotify = R.id.switchNotify
    @JvmField val switchList = R.id.switchList

    /**
     * Title, switch and row come from the one-category row layout, so each inflated row holds its
     * own views under these ids.
     */
    @JvmField val categoryTitle = R.id.categoryTitle
    @JvmField val categorySwitch = R.id.categorySwitch
    @JvmField val categoryRow = R.id.categoryRow
}
