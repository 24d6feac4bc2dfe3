/*
 * Holds the LiveData that signup form view models share: the current page, a message resource id,
 * and the signup model, which starts out null.
 */
package signup

import androidx.lifecycle.MutableLiveData
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView
import app.ui.form.FormViewModel

abstract class BaseViewModel : FormViewModel() {

    open val pages = MutableLiveData<Int>()
    open val messageResId = MutableLiveData<Int>()
    val signupModel = MutableLiveData<SignupFormView.SignupModel?>(null)
}
