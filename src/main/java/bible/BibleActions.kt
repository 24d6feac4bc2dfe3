/*
 * Defines navigation directions for the Bible screens: each data class pairs a fixed navigation
 * action id with a Bundle built from its fields, and companion factories construct them with
 * defaults. The Bundle keys must match the argument names that the destination reads.
 */
package bible

import android.os.Bundle
import androidx.navigation.NavDirections
import au.org.vision.R

class BibleActions {
    /**
     * The default empty id is still put into the bundle, so the "id" key is always present.
     */
    data class ActionBibleBook(val id: String = "") : NavDirections {
        override val actionId: Int = R.id.actionBibleBook

        /**
         * A new Bundle is built on each access, so changes to one returned Bundle do not carry
         * over to later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("id", id)
            }
    }

    /**
     * A null categoryName or firebaseTopic is stored as a null entry under its key rather than
     * left out.
     */
    data class ActionBibleHomeToTheWord(
        val categoryName: String?,
        val firebaseTopic: String?,
        val isVision: Boolean,
        val isVision180: Boolean,
        val isBibleHomeMemorization: Boolean,
        val isBibleHomeSoulFood: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.actionBibleHomeToTheWord

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isVision", isVision)
                putBoolean("isVision180", isVision180)
                putBoolean("isBibleHomeMemorization", isBibleHomeMemorization)
                putBoolean("isBibleHomeSoulFood", isBibleHomeSoulFood)
                putString("categoryName", categoryName)
                putString("firebaseTopic", firebaseTopic)
            }
    }

    data class ActionBibleHomeToWebview(
        val url: String,
        val title: String?,
        val analyticsName: String?,
        val firstLevel: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.actionBibleHomeToWebview

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                putString("title", title)
                // This key is snake_case, unlike the camelCase keys elsewhere, so the destination
                // must read "analytics_name".
                putString("analytics_name", analyticsName)
                putBoolean("firstLevel", firstLevel)
            }

    }

    companion object {
        fun newActionBibleBook(id: String = ""): NavDirections {
            return ActionBibleBook(id = id)
        }

        /**
         * Only the two nullable strings are required, and all four flags default to false.
         */
        fun newActionBibleHomeToTheWord(
            categoryName: String?,
            firebaseTopic: String?,
            isVision: Boolean = false,
            isVision180: Boolean = false,
            isBibleHomeMemorization: Boolean = false,
            isBibleHomeSoulFood: Boolean = false
        ): NavDirections {
            return ActionBibleHomeToTheWord(
                categoryName = categoryName,
                firebaseTopic = firebaseTopic,
                isVision = isVision,
                isVision180 = isVision180,
                isBibleHomeMemorization = isBibleHomeMemorization,
                isBibleHomeSoulFood = isBibleHomeSoulFood
            )
        }

        /**
         * firstLevel defaults to false when omitted.
         */
        fun newActionBibleHomeToWebview(
            url: String,
            title: String?,
            analyticsName: String?,
            firstLevel: Boolean = false
        ): NavDirections {
            return ActionBibleHomeToWebview(
                url = url,
                title = title,
                analyticsName = analyticsName,
                firstLevel = firstLevel
            )
        }
    }
}
