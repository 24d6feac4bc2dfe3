package app.adstyle

import app.today.ItemStyle
import com.google.android.gms.ads.AdSize

/**
 * The ad row style of the podcast home, from the ad unit id, the ads switch and the placeholder
 * drawable. The ad row builders read ItemStyle's slots as: spanCount the ad id resource,
 * isHighlighted whether the ad shows, titleRes the placeholder, subtitle the ad section.
 */
class AdItemStyle(adId: Int, adsEnabled: Boolean, placeholderRes: Int) : ItemStyle {
    override val imageSource: AdSize = AdSize.BANNER
    override val spanCount: Int = adId
    override val isHighlighted: Boolean = adsEnabled
    override val subtitle: String? = "podcasts"
    override val actionRes: Int? = null
    override val titleRes: Int? = placeholderRes
}
