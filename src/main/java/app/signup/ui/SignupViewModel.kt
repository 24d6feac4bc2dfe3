package app.signup.ui

import androidx.lifecycle.MutableLiveData
import signup.BaseViewModel
import app.content.ChapterAudioMapping
import app.signup.usecase.SignupUseCase

class SignupViewModel(private val useCaseSignup: SignupUseCase): BaseViewModel() {
    /**
     * Starts with signupMessage, so observers receive a message id as soon as they subscribe.
     */
    override val messageResId: MutableLiveData<Int> = MutableLiveData<Int>(ChapterAudioMapping.signupMessage)

}
