/*
 * Maps saved bottom-bar settings to display items. It hands every entry to the base view model
 * except a "videos" entry of type "native", which gets a prebuilt icon item that reuses the Watch
 * tab's id, name and drawable. That item shows a badge, with the video badge colour, when the
 * live-video preference is set. The preference is read once, blocking, while the view model is
 * built.
 */
package bottombar2

import android.content.Context
import au.org.vision.R
import app.preferences.VisionPreferences
import bottombar.BottomBarTab
import bottombar.BottomBarViewModel
import bottombar.NavigationResolver
import bottombar.SettingsDao
import bottombar.SettingsEntity
import bottombar3.BottomBarItem
import kotlinx.coroutines.runBlocking

class AppBottomBarViewModel(
    context: Context,
    resolveNavigation: NavigationResolver,
    settingsDao: SettingsDao,
    private val visionPreferences: VisionPreferences,
) : BottomBarViewModel(context, resolveNavigation, settingsDao) {

    /**
     * Only an entry whose identifier is "videos" and whose type is "native" gets nativeItem. A
     * "videos" entry of any other type, and every other identifier, uses the base mapping.
     */
    override fun toItem(entity: SettingsEntity): BottomBarItem? {
        return when {
            entity.identifier != "videos" -> super.toItem(entity)
            entity.type == "native" -> nativeItem
            else -> super.toItem(entity)
        }
    }

    /**
     * Built once at construction, so the badge reflects the preference at that moment and later
     * changes don't reach this item.
     */
    private val nativeItem =
        VisionNativeBottomModel(
            id = BottomBarTab.Watch.id,
            nameRes = BottomBarTab.Watch.nameRes,
            drawableRes = BottomBarTab.Watch.drawableRes,
            isBadgeVisible = isBadgeVisibleOnVideo(),
            badgeColorRes = if (isBadgeVisibleOnVideo()) R.color.video_badge else null,
        )

    /**
     * Blocks the calling thread until the suspending preference read finishes. The nativeItem
     * initializer calls it twice.
     */
    fun isBadgeVisibleOnVideo() = runBlocking {
        visionPreferences.getHasLiveVideoSenTv()
    }

    /**
     * id is not passed to IconItem, yet as a data-class property it still takes part in equals,
     * hashCode and copy.
     */
    data class VisionNativeBottomModel(
        val id: Int?,
        override val nameRes: Int?,
        override val drawableRes: Int,
        override val isBadgeVisible: Boolean,
        override val badgeColorRes: Int?,
    ) : BottomBarItem.IconItem(
        nameRes = nameRes,
        drawableRes = drawableRes,
        isBadgeVisible = isBadgeVisible,
        badgeColorRes = badgeColorRes,
    )
}
