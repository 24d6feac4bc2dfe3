package res

import au.org.vision.R

/**
 * Layouts of the account forms.
 */
object LayoutIds {
    @JvmField val inputForm = R.layout.view_login_form
    @JvmField val formFields = R.layout.view_signup_form
}
