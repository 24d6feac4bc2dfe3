/*
 * Holds immutable navigation settings: single-top launch, state restore, a destination to pop back
 * to, and four animation resources. The pop-up target is stored as an integer id. When a route is
 * given instead, the id is the hash of the route built by NavDestination.createRoute, and the
 * route string is kept alongside. Instances are created through the nested Builder, whose build
 * picks a constructor depending on whether a route was set.
 */
package app.nav.options

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.navigation.NavDestination

class NavOptions internal constructor(
    val singleTop: Boolean,
    val isRestoreState: Boolean,
    val popUpToId: Int,
    val popUpToInclusive: Boolean,
    val isPopUpToSaveState: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int,
) {
    /**
     * Null unless the route constructor ran; the private setter keeps it read-only outside the
     * class.
     */
    var popUpToRoute: String? = null
        private set

    /**
     * Route variant: the primary constructor receives the hash of the created route as popUpToId,
     * so the route and its derived id are set together.
     */
    internal constructor(
        singleTop: Boolean,
        restoreState: Boolean,
        popUpToRoute: String,
        popUpToInclusive: Boolean,
        isPopUpToSaveState: Boolean,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
    ) : this(
        singleTop,
        restoreState,
        NavDestination.createRoute(popUpToRoute).hashCode(),
        popUpToInclusive,
        isPopUpToSaveState,
        enterAnim,
        exitAnim,
        popEnterAnim,
        popExitAnim
    ) {
        this.popUpToRoute = popUpToRoute
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as NavOptions

        // All ten properties take part, so two options with equal derived ids still differ when
        // only one carries the route string.
        return (singleTop == other.singleTop &&
                isRestoreState == other.isRestoreState &&
                popUpToId == other.popUpToId &&
                popUpToRoute == other.popUpToRoute &&
                popUpToInclusive == other.popUpToInclusive &&
                isPopUpToSaveState == other.isPopUpToSaveState &&
                enterAnim == other.enterAnim &&
                exitAnim == other.exitAnim &&
                popEnterAnim == other.popEnterAnim &&
                popExitAnim == other.popExitAnim)
    }

    /**
     * Uses the usual 31-multiplier scheme over the same ten fields that equals compares, so equal
     * objects hash equally; a null route adds 0.
     */
    override fun hashCode(): Int {
        var result = if (singleTop) 1 else 0
        result = 31 * result + (if (isRestoreState) 1 else 0)
        result = 31 * result + popUpToId
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + (if (popUpToInclusive) 1 else 0)
        result = 31 * result + (if (isPopUpToSaveState) 1 else 0)
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    /**
     * Until a setter runs, the id and each animation hold -1 and every flag is false.
     */
    class Builder {
        private var singleTop = false
        private var restoreState = false
        private var popUpToId = -1
        private var popUpToRoute: String? = null
        private var popUpToInclusive = false
        private var popUpToSaveState = false
        private var enterAnim = -1
        private var exitAnim = -1
        private var popEnterAnim = -1
        private var popExitAnim = -1

        fun setSingleTop(singleTop: Boolean) = apply {
            this.singleTop = singleTop
        }

        fun setRestoreState(restoreState: Boolean) = apply {
            this.restoreState = restoreState
        }

        fun setEnterAnim(@AnimRes enterAnim: Int) = apply {
            this.enterAnim = enterAnim
        }

        fun setExitAnim(@AnimRes exitAnim: Int) = apply {
            this.exitAnim = exitAnim
        }

        fun setPopEnterAnim(@AnimRes popEnterAnim: Int) = apply {
            this.popEnterAnim = popEnterAnim
        }

        fun setPopExitAnim(@AnimRes popExitAnim: Int) = apply {
            this.popExitAnim = popExitAnim
        }

        /**
         * Picking an id clears any earlier route, so whichever popUpTo overload runs last decides
         * the target.
         */
        fun popUpTo(@IdRes id: Int, inclusive: Boolean, saveState: Boolean = false) = apply {
            this.popUpToId = id
            this.popUpToRoute = null
            this.popUpToInclusive = inclusive
            this.popUpToSaveState = saveState
        }

        /**
         * Picking a route resets the id to -1; build then replaces it with the route's hash.
         */
        fun popUpTo(popUpToRoute: String, inclusive: Boolean, saveState: Boolean) = apply {
            this.popUpToRoute = popUpToRoute
            this.popUpToId = -1
            this.popUpToInclusive = inclusive
            this.popUpToSaveState = saveState
        }

        /**
         * The local copy lets the null check smart-cast the route to a non-null String for the
         * route constructor.
         */
        fun build(): NavOptions {
            val localPopUpToRoute = popUpToRoute
            return if (localPopUpToRoute != null) {
                NavOptions(
                    singleTop,
                    restoreState,
                    localPopUpToRoute,
                    popUpToInclusive,
                    popUpToSaveState,
                    enterAnim,
                    exitAnim,
                    popEnterAnim,
                    popExitAnim
                )
            } else {
                // Without a route, the id is passed through unchanged, including -1.
                NavOptions(
                    singleTop,
                    restoreState,
                    popUpToId,
                    popUpToInclusive,
                    popUpToSaveState,
                    enterAnim,
                    exitAnim,
                    popEnterAnim,
                    popExitAnim
                )
            }
        }
    }
}
