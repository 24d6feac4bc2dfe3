/*
 * Sets each view's transition name to its paired base name plus "_" and the suffix, then returns
 * the same list. For example, base "cover" with suffix "12" becomes "cover_12".
 */
package app.transition

import android.view.View

public fun List<Pair<View, String>>.withTransitionSuffix(suffix: String): List<Pair<View,String>> {
    for (item in this) {
        item.first.transitionName = "${item.second}_$suffix"
    }
    return this
}
