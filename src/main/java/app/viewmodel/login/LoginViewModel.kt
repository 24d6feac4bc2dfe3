package app.viewmodel.login

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.usecase.ForgotPasswordRequest
import app.auth.usecase.LoginUseCase
import app.auth.usecase.LogoutUseCase
import app.kochava.KochavaEventTracker
import au.org.vision.R
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.LoginRequest
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.profile.UpdateProfilePhotoUseCase

/**
 * The login screen: logs in with the form's email and password, asks for a password reset, and
 * logs out. [message] is the answer to show (a refusal, the reset request's answer); null means
 * the fallback text of a failed call.
 */
class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val forgotPasswordRequest: ForgotPasswordRequest,
    private val logoutUseCase: LogoutUseCase,
    private val updateProfilePhotoUseCase: UpdateProfilePhotoUseCase,
    private val kochavaEventTracker: KochavaEventTracker,
) : LoginBaseViewModel() {

    val message = MutableLiveData<String?>()

    init {
        titleRes.value = R.string.login_title
        subtitleRes.value = R.drawable.ic_app_logo
    }

    fun login(model: LoginFormView.LoginModel) = call {
        when (val answer = loginUseCase.login(LoginRequest(model.email.trim(), model.password))) {
            is AuthResponse.LoginSuccess -> ""
            is AuthResponse.Failure -> answer.errorMessage
            else -> null
        }
    }

    fun forgotPassword(email: String) = call {
        when (val answer = forgotPasswordRequest.request(email.trim())) {
            is AuthResponse.OtherSuccess -> answer.message
            is AuthResponse.Failure -> answer.errorMessage
            else -> null
        }
    }

    /** Uploads the picked (and cropped) photo; the profile header follows the stored image. */
    fun uploadPhoto(photo: ByteArray) = call {
        updateProfilePhotoUseCase.upload(photo)?.let { "" }
    }

    fun logout() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { logoutUseCase() }
            kochavaEventTracker.trackLogout()
            formState.value = null
            message.value = ""
        }
    }

    /** Shows the progress while [block] talks to the server; a failed call leaves a null message. */
    private fun call(block: suspend () -> String?) {
        viewModelScope.launch {
            statusCode.value = View.VISIBLE
            message.value = try {
                block()
            } catch (e: Exception) {
                null
            }
            statusCode.value = View.GONE
        }
    }
}
