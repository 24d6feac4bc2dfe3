package authlayout

import au.org.vision.R

/**
 * The auth feature's data-binding layouts, which its binder mapper maps to their bindings.
 */
object LayoutIds {
    @JvmField val fragment_login = R.layout.fragment_login
    @JvmField val fragment_signup = R.layout.fragment_signup
    @JvmField val view_login_form = R.layout.view_login_form
    @JvmField val view_signup_form = R.layout.view_signup_form
    @JvmField val view_user_profile = R.layout.view_user_profile
}
