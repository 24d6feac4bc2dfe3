package app.navigation4

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import au.org.vision.R
import app.nav.options.s_2
import app.nav.options.x_2
import e5.d_2
import xv.a_2

fun Activity.navigate(directions: s_2, sharedViews: List<Pair<View, String>>?, preNavigationFunction: ((List<Pair<View, String>>?) -> Unit)?) {
    try {
        val options = x_2.a_2()
                .b(R.anim.anchor_animation_in_a)
                .c(R.anim.anchor_animation_in_b)
                .f(R.anim.anchor_animation_in_b)
                .a()

        // Runs before the extras are built and receives the same shared views.
        preNavigationFunction?.invoke(sharedViews)
        val extras = sharedViews.buildTransitionExtras()
        val navController = findNavController()
        // Does nothing when the activity has no navigation controller.
        navController?.M(directions.e(), directions.d(), options, extras)

    } catch (t: Exception) {
        a_2.d(t, "Error while navigating to %s", directions)
    }
}

/**
 * Does nothing once the fragment is detached and activity is null.
 */
fun Fragment.navigateFromFragment(directions: s_2, sharedViews: List<Pair<View, String>>? = null, preNavigationFunction: ((List<Pair<View, String>>?) -> Unit)? = null) {
    activity?.navigate(directions, sharedViews, preNavigationFunction)
}

/**
 * A null or empty list yields extras with no shared elements.
 */
fun List<Pair<View, String>>?.buildTransitionExtras(): d_2.c_2 {
    val builder: d_2.c_2.a_2 = d_2.c_2.a_2()
    this?.forEach { (first, second) ->
        builder.a(first, second)
    }
    return builder.b()
}
