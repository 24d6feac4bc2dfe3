package res

import au.org.vision.R

/**
 * View ids of the account forms: the hint, e-mail and password fields that the login and sign-up
 * forms share, the sign-up form's name, date of birth and password confirmation, and the buttons
 * and texts of the login and sign-up screens.
 */
object ViewIds {
    @JvmField val hintText = R.id.hintText
    @JvmField val inputLayout = R.id.emailLayout
    @JvmField val inputField = R.id.emailText
    @JvmField val wrapperLayout = R.id.passwordLayout
    @JvmField val wrapperField = R.id.passwordText
    @JvmField val nameLayout = R.id.nameLayout
    @JvmField val nameField = R.id.nameText
    @JvmField val addressLayout = R.id.birthLayout
    @JvmField val addressField = R.id.birthText
    @JvmField val cityLayout = R.id.passwordConfirmLayout
    @JvmField val cityField = R.id.passwordConfirmText
    @JvmField val backButton = R.id.backButton
    @JvmField val actionButton = R.id.actionButton
    @JvmField val messageText = R.id.messageText
    @JvmField val loginButton = R.id.loginButton
    @JvmField val registerButton = R.id.registerButton
    @JvmField val titleText = R.id.titleText
    @JvmField val start = R.id.start
    @JvmField val end = R.id.end
}
