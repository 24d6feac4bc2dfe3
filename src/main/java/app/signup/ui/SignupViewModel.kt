/*
 * Sends a sign-up request for a submitted form and exposes the outcome as LiveData. statusCode
 * carries a progress visibility, signedUp turns true on success, and any other answer goes to
 * refusal.
 */
package app.signup.ui

import androidx.lifecycle.MutableLiveData
import signup.BaseViewModel
import app.content.ChapterAudioMapping
import app.signup.usecase.SignupUseCase
import android.view.View
import androidx.lifecycle.viewModelScope
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SignupRequest
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView
import kotlinx.coroutines.launch

class SignupViewModel(private val useCaseSignup: SignupUseCase): BaseViewModel() {
    override val messageResId: MutableLiveData<Int> = MutableLiveData<Int>(ChapterAudioMapping.signupMessage)


    /** The server's refusal to show (null text when the call itself failed). */
    val refusal = MutableLiveData<String?>()

    /** True once the new account is created and signed in. */
    val signedUp = MutableLiveData(false)

    fun signup(model: SignupFormView.SignupModel) {
        viewModelScope.launch {
            // VISIBLE while the request runs, then GONE once any answer arrives, including one
            // caught from an exception.
            statusCode.value = View.VISIBLE
            val answer = try {
                // Name, email and date of birth are trimmed, while the password is sent exactly as
                // typed.
                useCaseSignup.signup(SignupRequest(model.name.trim(), model.email.trim(), model.password, model.dob.trim()))
            } catch (e: Exception) {
                // Any exception becomes a default Failure, so refusal gets that Failure's
                // errorMessage.
                AuthResponse.Failure()
            }
            statusCode.value = View.GONE
            // An answer that is neither LoginSuccess nor Failure sets refusal to null.
            if (answer is AuthResponse.LoginSuccess) signedUp.value = true
            else refusal.value = (answer as? AuthResponse.Failure)?.errorMessage
        }
    }
}
