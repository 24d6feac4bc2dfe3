/*
 * Creates the NavDirections objects that the Navigation component uses to move between
 * destinations. The five parameterless actions wrap only an action id in ActionOnlyNavDirections.
 * The four data classes also pack their fields into a Bundle under fixed string keys, and the
 * receiving destination must read the same keys. The private constructor allows no instances, so
 * callers reach every action through the companion functions. Each arguments getter builds a new
 * Bundle on every read, so changing a returned Bundle does not affect the directions object.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import au.org.vision.R

class MainDirections private constructor() {
    companion object {
        fun todayAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionFragmentToday)
        }

        fun dialogActiveAudioAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionDialogActiveAudio)
        }

        fun bibleHomeAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionBibleHome)
        }

        fun moreAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionFragmentMore)
        }

        fun listenAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionFragmentListen)
        }

        fun elteTorAction(showId: Long): NavDirections {
            return ActionFragmentElteTor(showId)
        }

        /**
         * The default of true matches the default on ActionFragmentVideos, so calling
         * videosAction() and building ActionFragmentVideos() with no argument give equal objects.
         */
        fun videosAction(is1stLevel: Boolean = true): NavDirections {
            return ActionFragmentVideos(is1stLevel)
        }

        /**
         * Unlike videosAction, firstLevel defaults to false here, so callers must pass true for a
         * first-level webview.
         */
        fun webviewAction(url:String, title:String?, analyticsName:String?, firstLevel:Boolean = false):NavDirections{
            return ActionRootToWebview(url,title,analyticsName,firstLevel)
        }

        /**
         * The arguments pass straight through in declaration order, and the Bundle key for each is
         * its parameter name.
         */
        fun todayToTheWordAction(categoryName:String?, firebaseTopic:String?, isVision:Boolean, isVision180:Boolean, isBibleHomeMemorization:Boolean, isBibleHomeSoulFood:Boolean):NavDirections{
            return ActionTodayToTheWord(categoryName,firebaseTopic,isVision,isVision180,isBibleHomeMemorization,isBibleHomeSoulFood)
        }
    }

    data class ActionRootToWebview(
        val url:String,
        val title:String?,
        val analyticsName:String?,
        val firstLevel:Boolean)
        : NavDirections {
        override val actionId: Int = R.id.actionRootToWebview

        /**
         * A null title or analyticsName is still written under its key as a null value. The
         * analytics key is the snake_case "analytics_name", not the property name, so the
         * receiving side must read that exact string.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url",url)
                result.putString("title",title)
                result.putString("analytics_name",analyticsName)
                result.putBoolean("firstLevel",firstLevel)
                return result
            }
    }

    data class ActionFragmentVideos(val is1stLevel: Boolean = true) : NavDirections {
        override val actionId: Int = R.id.action_fragment_videos

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("is1stLevel", is1stLevel)
                return result
            }
    }

    data class ActionFragmentElteTor(val showId: Long) : NavDirections {
        /**
         * The showId is stored with putLong under "showId", so the destination must read it as a
         * Long and not as an Int.
         */
        override val actionId: Int = R.id.action_fragment_video_show_profile
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("showId", this.showId)
                return result
            }
    }

    /**
     * As a data class, two instances with the same six values are equal, which lets callers
     * compare pending directions by value.
     */
    data class ActionTodayToTheWord(val categoryName:String?, val firebaseTopic:String?, val isVision:Boolean, val isVision180: Boolean, val isBibleHomeMemorization: Boolean, val isBibleHomeSoulFood: Boolean) : NavDirections {
        override val actionId: Int = R.id.actionTodayToTheWord
        override val arguments: Bundle
            get() {
                // Each Bundle key is spelled exactly like its property, including case. Renaming a
                // property without renaming its key leaves existing readers working.
                val result = Bundle()
                result.putBoolean("isVision", isVision)
                result.putBoolean("isVision180", isVision180)
                result.putBoolean("isBibleHomeMemorization", isBibleHomeMemorization)
                result.putBoolean("isBibleHomeSoulFood", isBibleHomeSoulFood)
                result.putString("categoryName", categoryName)
                result.putString("firebaseTopic", firebaseTopic)
                return result
            }
    }

}
