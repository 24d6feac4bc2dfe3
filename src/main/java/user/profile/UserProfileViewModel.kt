/*
 * Publishes the user profile as LiveData. On creation it launches a coroutine that combines the
 * login flag with name and photo flows. Each emission posts a UserProfileModel, or null when
 * logged out. Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
 */
package user.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class UserProfileViewModel(private val userProfileRepository: SessionRepository) : ViewModel() {

    val profileState = MutableLiveData<UserProfileModel?>()

    init {
        viewModelScope.launch {
            kickoff()
        }
    }

    suspend fun getProfileDataInPair(): Flow<Pair<String?, String?>> {
        val userName: Flow<String?> = userProfileRepository.getUserName()
        val userPhoto: Flow<String?> = userProfileRepository.getImage()
        // combine emits nothing until both flows have emitted once. After that it emits a fresh
        // pair whenever either one changes.
        return userName.combine(userPhoto) { a: String?, b: String? -> Pair(a, b) }
    }

    suspend fun kickoff() {
        val isLoggedIn = userProfileRepository.isLoggedIn()
        val userProfileDataPair = getProfileDataInPair()
        // The profile is only published while the user is logged in, otherwise null
        isLoggedIn
            .combine(userProfileDataPair) { isLogin, pair ->
                if (isLogin) {
                    val userName = pair.first
                    val userPhoto = pair.second
                    UserProfileModel(userName = userName, userPhotoUrl = userPhoto)
                } else null
            }
            .collect { profileState.value = it }

    }
}
