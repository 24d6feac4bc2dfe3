/*
 * Navigation helpers. navigate sets fixed enter and exit animations, runs an optional hook with
 * the shared views, turns those views into fragment transition extras, and asks the activity's nav
 * controller to navigate. Any exception is logged rather than thrown. The fragment variant
 * forwards to its activity and does nothing when detached.
 */
package app.navigation4

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import au.org.vision.R
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import timber.log.Timber

fun Activity.navigate(directions: NavDirections, sharedViews: List<Pair<View, String>>?, preNavigationFunction: ((List<Pair<View, String>>?) -> Unit)?) {
    try {
        val options = NavOptions.Builder()
                .setEnterAnim(R.anim.anchor_animation_in_a)
                .setExitAnim(R.anim.anchor_animation_in_b)
                .setPopExitAnim(R.anim.anchor_animation_in_b)
                .build()

        preNavigationFunction?.invoke(sharedViews)
        val extras = sharedViews.buildTransitionExtras()
        val navController = findNavController()
        // Without a NavigationActivity the controller is null and nothing happens.
        navController?.navigate(directions.actionId, directions.arguments, options, extras)

    } catch (t: Exception) {
        Timber.d(t, "Error while navigating to %s", directions)
    }
}

fun Fragment.navigateFromFragment(directions: NavDirections, sharedViews: List<Pair<View, String>>? = null, preNavigationFunction: ((List<Pair<View, String>>?) -> Unit)? = null) {
    activity?.navigate(directions, sharedViews, preNavigationFunction)
}

fun List<Pair<View, String>>?.buildTransitionExtras(): FragmentNavigator.Extras {
    val builder: FragmentNavigator.Extras.Builder = FragmentNavigator.Extras.Builder()
    // A null list yields empty extras, so navigation runs with no shared elements.
    this?.forEach { (first, second) ->
        builder.addSharedElement(first, second)
    }
    return builder.build()
}
