package app.session

import kotlinx.coroutines.flow.Flow

/**
 * A common contract for session management role.
 */
interface SessionRepository {

    /**
     * ### Function Role (Generic).
     * Fetches the current session valid state of the user.
     * This returns a flow of booleans that indicate if the user is currently logged in.
     *
     * @return `Flow<Boolean>`
     */
    suspend fun isLoggedIn(): Flow<Boolean>

    /**
     * ### Function Role (Generic).
     * Clears the active user session.
     */
    suspend fun clearSession()

    /**
     * ### Function Role (Generic).
     * Fetched the current session token for the active user.
     *
     * @return `String`
     */
    suspend fun getSessionToken(): String?

    /**
     * ### Function Role (Generic).
     * Saves the session data.
     *
     *
     * @param sessionToken
     * @param resetToken
     * @param name
     * @param image
     * @param encryptedEmail
     * @param userId
     * @param sessionExpiryMs
     */
    suspend fun saveSession(
        sessionToken: String?,
        resetToken: String?,
        name: String?,
        image: String?,
        encryptedEmail: String?,
        userId: Long?,
        sessionExpiryMs: Long?
    )

    /**
     * ### Function Role (Generic).
     * Fetches the current user name of the user.
     *
     * @return `Flow<String?>`
     */
    suspend fun getUserName(): Flow<String?>

    /**
     * ### Function Role (Generic).
     * Fetches the current image profile of the user.
     *
     * @return `Flow<String?>`
     */
    suspend fun getImage(): Flow<String?>

    /**
     * ### Function Role (Generic).
     * Fetches the current encrypted email of the user.
     *
     * @return `Flow<String?>`
     */
    suspend fun getEncryptedEmail(): Flow<String?>

    /**
     * Replaces the profile image of the active session (after a new photo is uploaded).
     */
    suspend fun saveImage(image: String?)
}
