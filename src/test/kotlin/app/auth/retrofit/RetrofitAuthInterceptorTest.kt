/*
 * Runs the app's own Koin graph against an AccountServer that listens on the port of the app's
 * server url and keeps each session for one second. The test signs up, lets the session expire,
 * then calls updateImage and expects success under a new session token. It then replaces the
 * server so the old session is unknown, waits past expiry again and expects a 401, a logged-out
 * repository and an empty token.
 */
package app.auth.retrofit

import androidx.test.core.app.ApplicationProvider
import app.session.SessionRepository
import app.signup.usecase.SignupUseCase
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SignupRequest
import com.lormeria.shamir.feature.auth.ui.settings.ImageRequest
import com.lormeria.vision.domain.VisionApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.AccountServer
import user.profile.BaseServiceBinder
import java.net.URI

/**
 * The session header, its renewal on a 401 and the logout when renewal fails, on the profile
 * service of the app's Koin modules, against an account stand-in whose sessions last one second.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitAuthInterceptorTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    /**
     * Taking the port from the configured url makes the server listen where the app's HTTP client
     * sends its requests.
     */
    private val port = URI(app.getString(R.string.serverUrl)).port
    private var accounts = AccountServer(port, 1)

    @After
    fun close() = accounts.close()

    @Test
    fun anExpiredSessionIsRenewedOnce401AndLoggedOutWhenRenewalFails() = runBlocking {
        Host.start(app)
        val koin = GlobalContext.get()
        val session = koin.get<SessionRepository>()
        val signup = koin.get<SignupUseCase>().signup(SignupRequest("Ann", "ann@example.org", "secret1", "01/02/1990"))
        assertTrue(signup is AuthResponse.LoginSuccess)
        assertTrue(session.isLoggedIn().first())
        val firstToken = session.getSessionToken()

        // 1500 ms is longer than the one-second session, so the session has expired when the next
        // assertion runs.
        Thread.sleep(1500)
        assertFalse(session.isLoggedIn().first())
        val upload = koin.get<BaseServiceBinder>().updateImage(ImageRequest("iVBORw0KGgo="))
        assertEquals(200, upload.code())
        assertTrue(upload.body()!!.image!!.endsWith("/v1/auth/profile-image/1"))
        // The upload succeeded and the token changed, which shows the expired session was renewed
        // on the way.
        assertNotEquals(firstToken, session.getSessionToken())

        // the server forgets every session: renewal is refused and the user is logged out
        accounts.close()
        // A fresh server on the same port knows no sessions, so renewing the current token fails.
        accounts = AccountServer(port, 1)
        Thread.sleep(1500)
        assertEquals(401, koin.get<BaseServiceBinder>().updateImage(ImageRequest("iVBORw0KGgo=")).code())
        assertFalse(session.isLoggedIn().first())
        assertEquals("", session.getSessionToken())
    }
}
