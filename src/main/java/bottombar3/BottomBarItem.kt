/*
 * Describes one bottom bar entry, whose icon comes either from a local drawable resource or from
 * an image URL. Each entry carries an optional badge colour, a badge visibility flag and an icon
 * scale.
 */
package bottombar3

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class BottomBarItem(
  open val scaleAsset: Float = 1f,
  open val isBadgeVisible: Boolean = false,
  open val badgeColorRes: Int? = null
) {
    /**
     * When drawableResSelected is set, it replaces drawableRes while the item is selected.
     * isApplyTint controls whether the resource icon is tinted.
     */
    open class IconItem(
      @StringRes open val nameRes: Int?,
      @DrawableRes open val drawableRes: Int,
      @DrawableRes val drawableResSelected: Int? = null,
      override val isBadgeVisible: Boolean = false,
      @ColorRes override val badgeColorRes: Int? = null, override val scaleAsset: Float = 1f,
      val isApplyTint: Boolean = true
    ) : BottomBarItem(scaleAsset)

    open class UrlItem(
      open val name: String,
      open val imageUrl: String,
      override val isBadgeVisible: Boolean = false,
      @ColorRes override val badgeColorRes: Int? = null, override val scaleAsset: Float = 1f
    ) : BottomBarItem(scaleAsset)
}
