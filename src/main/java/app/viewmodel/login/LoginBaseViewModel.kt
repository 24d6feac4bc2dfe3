/*
 * Base for login form view models: LiveData for the title and subtitle resource ids, and a form
 * state that starts null.
 */
package app.viewmodel.login

import androidx.lifecycle.MutableLiveData
import app.ui.form.FormViewModel
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView

abstract class LoginBaseViewModel : FormViewModel() {
    open val titleRes = MutableLiveData<Int>()
    open val subtitleRes = MutableLiveData<Int>()

    val formState = MutableLiveData<LoginFormView.LoginModel?>(null)
}
