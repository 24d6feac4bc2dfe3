/*
 * Drives the whole account flow through the More screen's help panel, against the stub servers. An
 * empty login form is refused locally, and a login for an unknown email shows a refusal.
 * Registration signs in, logout signs out, a wrong password is refused, a reset is requested, and
 * the right password signs in again. Two profile photos are then picked through the gallery
 * result, and the test checks both the stored image URL and the header's pixel. After each tap,
 * Host.settle lets the network and coroutine work finish before the screen or the
 * SessionRepository is checked.
 */
package com.lormeria.shamir.feature.auth.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.SessionRepository
import au.org.vision.Host
import au.org.vision.R
import com.google.android.material.textfield.TextInputLayout
import com.kochava.tracker.events.Event
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.feature.settings.ui.more.openMore
import com.lormeria.vision.feature.settings.ui.more.shown
import com.lormeria.vision.feature.settings.ui.more.tap
import com.lormeria.vision.ui.AppLandingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File

/**
 * Sets the text directly on the EditText found by id, with no key events, and replaces whatever
 * the field held.
 */
private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/**
 * Looks the screen up again on every use, so each read gets the view of whatever is showing at
 * that moment, for example after the register button swaps the form.
 */
private val AppLandingActivity.screen: View get() = shown.requireView()

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountFlowTest {
    private val app = ApplicationProvider.getApplicationContext<VisionApp>()
    // The servers start as soon as the test instance is built, before the test method runs, and
    // close() shuts them down after it.
    private val servers = Host.servers(app)

    @After
    fun close() = servers.close()

    @Test
    fun signUpLogOutRefuseAWrongPasswordLogInAndShowTheProfile() = runBlocking {
        val landing = openMore(app)
        landing.screen.findViewById<View>(R.id.panelHelp).tap()
        // Taken from Koin so that the sign-in state behind the screens can be checked alongside
        // what the screens show.
        val session = GlobalContext.get().get<SessionRepository>()

        // an empty form is refused on the device
        landing.screen.findViewById<View>(R.id.loginButton).tap()
        // There is no settle before this check, because the empty-email error is set at once,
        // without any server call.
        assertEquals(app.getString(R.string.login_error_email_empty), landing.screen.findViewById<TextInputLayout>(R.id.emailLayout).error)

        landing.screen.type(R.id.emailText, "ann@example.org")
        landing.screen.type(R.id.passwordText, "secret1")
        landing.screen.findViewById<View>(R.id.loginButton).tap()
        Host.settle(2)
        assertEquals("No account with this email", landing.screen.findViewById<TextView>(R.id.messageText).text.toString())

        landing.screen.findViewById<View>(R.id.registerButton).tap()
        landing.screen.apply {
            type(R.id.nameText, "Ann")
            type(R.id.birthText, "01/02/1990")
            type(R.id.emailText, "ann@example.org")
            type(R.id.passwordText, "secret1")
            type(R.id.passwordConfirmText, "secret1")
        }
        // On the registration form actionButton submits the form; later, on the login form, the
        // same id requests a password reset.
        landing.screen.findViewById<View>(R.id.actionButton).tap()
        Host.settle(2)
        assertTrue(session.isLoggedIn().first())
        assertEquals("Signed in as Ann", landing.screen.findViewById<TextView>(R.id.profileName).text.toString())
        // the refused login's message is gone once signed in
        assertEquals("", landing.screen.findViewById<TextView>(R.id.messageText).text.toString())
        // A successful registration is reported to the tracker as a Login event.
        assertEquals("Login", Event.getLastSent().eventName)

        landing.screen.findViewById<View>(R.id.logoutButton).tap()
        Host.settle(1)
        assertFalse(session.isLoggedIn().first())
        assertEquals("Logout", Event.getLastSent().eventName)

        // After logout the login form shows again, so both of its fields are filled in afresh.
        landing.screen.type(R.id.emailText, "ann@example.org")
        landing.screen.type(R.id.passwordText, "wrong")
        landing.screen.findViewById<View>(R.id.loginButton).tap()
        Host.settle(2)
        assertEquals("Wrong password", landing.screen.findViewById<TextView>(R.id.messageText).text.toString())
        assertFalse(session.isLoggedIn().first())

        landing.screen.findViewById<View>(R.id.actionButton).tap()
        Host.settle(2)
        assertEquals("A password reset was requested for ann@example.org", landing.screen.findViewById<TextView>(R.id.messageText).text.toString())

        // Only the password is retyped; the email field still holds the text it had before the
        // reset request.
        landing.screen.type(R.id.passwordText, "secret1")
        landing.screen.findViewById<View>(R.id.loginButton).tap()
        Host.settle(2)
        assertTrue(session.isLoggedIn().first())
        assertEquals("Login", Event.getLastSent().eventName)
        assertEquals(View.VISIBLE, landing.screen.findViewById<View>(R.id.profileHeader).visibility)
        assertEquals("Signed in as Ann", landing.screen.findViewById<TextView>(R.id.profileName).text.toString())

        // the photo change: a gallery pick (no crop app here) uploaded through the profile service;
        // each new photo keeps the image's URL and the header shows it
        fun changePhoto(file: String) {
            landing.screen.findViewById<View>(R.id.profileImage).tap()
            // The tap starts a pick for a result. The test takes that request from the activity's
            // shadow and answers it a few lines below with RESULT_OK and the photo's content URI.
            val pick = shadowOf(landing).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            val photo = Uri.parse("content://media/external/images/media/$file")
            // The shadow content resolver hands out the stub image file's bytes for that URI, so
            // the upload sends a real image.
            shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(File("stubs/data/images/$file").readBytes()))
            shadowOf(landing).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
            Host.settle(2)
        }
        // Reads the top-left pixel of the header's bitmap. The NATIVE graphics mode makes these
        // pixel values real, so they can be compared with the same pixel of the decoded file.
        val header = { (landing.screen.findViewById<ImageView>(R.id.profileImage).drawable as BitmapDrawable).bitmap.getPixel(0, 0) }
        fun pixel(file: String) = File("stubs/data/images/$file").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size).getPixel(0, 0) }
        val blue = pixel("blue.png")
        val orange = pixel("orange.png")
        changePhoto("blue.png")
        // The URL is the same after both uploads, so only the pixel comparison tells the two
        // photos apart.
        assertEquals("http://127.0.0.1:8081/v1/auth/profile-image/1", session.getImage().first())
        assertEquals(blue, header())
        changePhoto("orange.png")
        assertEquals("http://127.0.0.1:8081/v1/auth/profile-image/1", session.getImage().first())
        assertEquals(orange, header())
        // Going back and opening the help panel again rebuilds the header, which must still show
        // the second photo.
        landing.onBackPressedDispatcher.onBackPressed()
        Host.settle(1)
        landing.screen.findViewById<View>(R.id.panelHelp).tap()
        Host.settle(2)
        assertEquals(orange, header())
    }
}
