/*
 * Shares session logic: clearing writes null to every field via saveSession, and validity checks
 * login time plus expiry against now.
 */
package app.session

abstract class SessionRepositoryBase : SessionRepository  {

    override suspend fun clearSession() {
        saveSession(
            sessionToken = null,
            resetToken = null,
            name = null,
            image = null,
            encryptedEmail = null,
            userId = null,
            sessionExpiryMs = null
        )
    }


    fun isSessionValid(sessionExpiryMs: Long?, loginTimeEpochMs: Long?, nowEpochMs: Long?): Boolean {
        // Expiry -1 or any null means invalid; expiry 5000 with login 1000 stays valid while now
        // is below 6000.
        val isValid = if (sessionExpiryMs == -1L || sessionExpiryMs == null || loginTimeEpochMs == null || nowEpochMs == null) {
            false
        } else {
            (sessionExpiryMs + loginTimeEpochMs) > nowEpochMs
        }
        return isValid
    }


}
