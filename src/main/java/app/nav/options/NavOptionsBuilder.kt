/*
 * Collects navigation options through properties and lambda blocks, then hands them to a
 * NavOptions.Builder in build. Animations go into the inner builder as soon as animate runs. Flags
 * and the pop-up target stay here until build.
 */
package app.nav.options

import androidx.annotation.IdRes
import androidx.navigation.AnimBuilder
import androidx.navigation.PopUpToBuilder

class NavOptionsBuilder internal constructor() {
    private val builder = NavOptions.Builder()
    private var singleTop = false
    private var restoreState = false
    private var popUpToInclusive = false
    private var popUpToSaveState = false

    var isSingleTop: Boolean
        get() = singleTop
        set(value) {
            singleTop = value
        }

    var isRestoreState: Boolean
        get() = restoreState
        set(value) {
            restoreState = value
        }

    @IdRes
    var popUpToId: Int = -1
        set(@IdRes value) {
            field = value
            // A new target resets inclusive to false; popUpTo then sets it again from its block,
            // so inclusive must be set after the target.
            popUpToInclusive = false
        }

    var popUpToRoute: String? = null
        set(value) {
            // A blank route fails require with IllegalArgumentException before anything is stored.
            if (value != null) {
                require(value.isNotBlank()) {
                    "Cannot pop up to an empty route"
                }
                field = value
                popUpToInclusive = false
            }
        }

    fun animate(animBuilder: AnimBuilder.() -> Unit) {
        val animBuilderLocal = AnimBuilder().apply(animBuilder)
        builder.setEnterAnim(animBuilderLocal.enter)
            .setExitAnim(animBuilderLocal.exit)
            .setPopEnterAnim(animBuilderLocal.popEnter)
            .setPopExitAnim(animBuilderLocal.popExit)
    }

    fun popUpTo(@IdRes id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit) {
        popUpToId = id
        popUpToRoute = null
        val popUpToBuilderLocal = PopUpToBuilder().apply(popUpToBuilder)
        this.popUpToInclusive = popUpToBuilderLocal.inclusive
        this.popUpToSaveState = popUpToBuilderLocal.saveState
    }

    fun build(): NavOptions {
        builder.setSingleTop(singleTop)
            .setRestoreState(restoreState)
        // A route takes priority over an id when both are set.
        if (popUpToRoute != null) {
            builder.popUpTo(popUpToRoute!!, popUpToInclusive, popUpToSaveState)
        } else {
            builder.popUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
        }
        return builder.build()
    }
}
