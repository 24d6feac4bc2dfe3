package app.today

import androidx.annotation.StringRes
import com.google.android.gms.ads.AdSize

/**
 * Per-item display style: grid span, highlight flag, subtitle and optional string resources.
 */
interface ItemStyle {

    val imageSource: AdSize

    /**
     * Number of grid columns show will span.
     */
    val spanCount: Int

    /**
     * If show is a highlighted
     */
    val isHighlighted: Boolean

    val subtitle: String?

    @get:StringRes
    val actionRes: Int?

    @get:StringRes
    val titleRes: Int?
}
