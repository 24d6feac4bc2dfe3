package app.navigation4

import android.app.Activity
import app.navigation3.NavigationActivity
import androidx.navigation.NavController

/**
 * Yields null for a null activity or one that is not a NavigationActivity.
 */
fun Activity?.findNavController(): NavController? = (this as? NavigationActivity)?.navController
