/*
 * Reads and writes one login session kept as the Auth part of a DataStore of UserProfileData.
 * Every getter goes through getAuthFlow: some return a Flow that re-emits on each store change,
 * others take only its first value. saveSession replaces all session fields at once and stamps the
 * login time, while saveImage changes only the image. isLoggedIn joins a non-empty token with
 * isTokenValid, which passes the stored expiry and login time to isSessionValid.
 */
package app.userprofile

import androidx.datastore.core.DataStore
import app.session.SessionRepositoryBase
import com.lormeria.vision.core_data.domain.generated.Auth
import com.lormeria.vision.core_data.domain.generated.UserProfileData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant
import timber.log.Timber

open class UserProfileRepository(
    private val dataStore: DataStore<UserProfileData>,
) : SessionRepositoryBase() {

    override suspend fun getImage() = getAuthFlow().map { it?.image }
    override suspend fun getUserName() = getAuthFlow().map { it?.name }
    /**
     * firstOrNull gives a single snapshot, so later store changes are not seen here, unlike the
     * map-based getters.
     */
    suspend fun getResetToken() = getAuthFlow().firstOrNull()?.resetToken
    suspend fun getToken() = getAuthFlow().map { it?.sessionToken }
    override suspend fun getSessionToken() = getAuthFlow().firstOrNull()?.sessionToken
    override suspend fun getEncryptedEmail() = getAuthFlow().map { it?.encryptedEmail }
    override suspend fun isLoggedIn(): Flow<Boolean> {

        return getToken()
            .map {
                Timber.d(
                    "Token from islogged int %s -- token valid %s",
                    if (it.isNullOrEmpty()) "none" else "present",
                    isTokenValid()
                )
                // isTokenValid reads the store again for each emission, so its check uses the
                // store's current first value, not the token in this emission.
                !it.isNullOrEmpty()
                        && isTokenValid()
            }
    }

    override suspend fun saveSession(
        sessionToken: String?,
        resetToken: String?,
        name: String?,
        image: String?,
        encryptedEmail: String?,
        userId: Long?,
        sessionExpiryMs: Long?,
    ) {
        Timber.i("Store login %s", if (sessionToken.isNullOrEmpty()) "none" else "present")
        // updateData applies the transform to the current stored value, so the other fields of
        // UserProfileData outside auth are kept.
        dataStore.updateData { currentData ->
            val currentAuth = currentData.auth
            // Missing values are stored as "" and -1
            val updatedAuth = currentAuth.toBuilder().apply {
                setSessionToken(sessionToken ?: "")
                setResetToken(resetToken ?: "")
                setName(name ?: "")
                setImage(image ?: "")
                setEncryptedEmail(encryptedEmail ?: "")
                setUserId(userId ?: -1L)
                setSessionExpiryEpochMs(sessionExpiryMs ?: -1L)
                // The login time is reset on every save, so the check in isTokenValid counts from
                // the latest saveSession call.
                setLoginTimeEpochMs(Instant.now().toEpochMilli())
            }.build()

            currentData.toBuilder().setAuth(updatedAuth).build()
        }
    }

    override suspend fun saveImage(image: String?) {
        // Only the image changes, and null is stored as an empty string.
        dataStore.updateData { currentData ->
            currentData.toBuilder().setAuth(currentData.auth.toBuilder().setImage(image ?: "").build()).build()
        }
    }

    private fun getAuthFlow(): Flow<Auth?> {
        return dataStore.data.map { dataData ->
            if (dataData.isInitialized) {
                dataData.auth
            } else {
                null
            }
        }
    }


    suspend fun isTokenValid(): Boolean {
        val auth = getAuthFlow().firstOrNull()
        return isSessionValid(
            sessionExpiryMs = auth?.sessionExpiryEpochMs,
            loginTimeEpochMs = auth?.loginTimeEpochMs,
            nowEpochMs = Instant.now().toEpochMilli()
        )
    }

}
