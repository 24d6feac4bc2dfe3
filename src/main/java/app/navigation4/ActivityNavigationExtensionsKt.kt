package app.navigation4

import android.app.Activity
import app.navigation3.NavigationActivity
import app.nav.options.m_2

/**
 * Null for a null receiver or an activity that is not a NavigationActivity.
 */
fun Activity?.findNavController(): m_2? = (this as? NavigationActivity)?.getNavController()
