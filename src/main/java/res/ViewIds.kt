package res

import au.org.vision.R

/**
 * View ids of the account forms: the login form's hint, e-mail and password fields.
 */
object ViewIds {
    @JvmField val hintText = R.id.hintText
    @JvmField val inputLayout = R.id.emailLayout
    @JvmField val inputField = R.id.emailText
    @JvmField val wrapperLayout = R.id.passwordLayout
    @JvmField val wrapperField = R.id.passwordText
}
