/*
 * Checks two sets of pure rules. The first is SessionRepositoryBase.isSessionValid, which measures
 * a session's expiry from its login time. The second is the sign-up form's date-of-birth parsing
 * and its adult check. Both are tested with fixed or date-relative inputs, and no stored session
 * is involved.
 */
package app.session

import android.app.Application
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** The session's expiry and the sign-up form's date and age checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRulesTest {
    /**
     * Only isSessionValid is under test. The abstract storage members either throw or do nothing,
     * so any unexpected call to them would show up as a failure.
     */
    private val rules = object : SessionRepositoryBase() {
        override suspend fun isLoggedIn() = throw UnsupportedOperationException()
        override suspend fun getSessionToken() = null
        override suspend fun saveSession(sessionToken: String?, resetToken: String?, name: String?, image: String?, encryptedEmail: String?, userId: Long?, sessionExpiryMs: Long?) = Unit
        override suspend fun getUserName() = throw UnsupportedOperationException()
        override suspend fun getImage() = throw UnsupportedOperationException()
        override suspend fun getEncryptedEmail() = throw UnsupportedOperationException()
        override suspend fun saveImage(image: String?) = Unit
    }

    @Test
    fun aSessionLastsItsExpiryFromTheLogin() {
        // The session ends at login plus expiry, which is 1000 + 500 = 1500. So 1499 is still
        // valid, while 1500 itself is already expired.
        assertTrue(rules.isSessionValid(sessionExpiryMs = 500, loginTimeEpochMs = 1000, nowEpochMs = 1499))
        assertFalse(rules.isSessionValid(sessionExpiryMs = 500, loginTimeEpochMs = 1000, nowEpochMs = 1500))
        // A negative expiry puts the end before the login time, so even one millisecond after the
        // login is invalid.
        assertFalse(rules.isSessionValid(sessionExpiryMs = -1, loginTimeEpochMs = 1000, nowEpochMs = 1001))
    }

    @Test
    fun theSignupAgeCheckCountsFromTheTypedBirthday() {
        // The pattern is day/month/year, which is the same order the form's parser reads, as the
        // 01/02/1990 case shows.
        val format = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // The model receives both the typed text and the parsed date, so isAdult can be checked
        // for text that does not parse.
        fun model(dob: String) = SignupFormView.SignupModel("Ann", dob, SignupFormView.parseDob(dob), "ann@example.org", "a", "a")
        // Someone born exactly 18 years before today counts as an adult, but one day later they do
        // not. The check is made against the current date.
        assertTrue(model(LocalDate.now().minusYears(18).format(format)).isAdult)
        assertFalse(model(LocalDate.now().minusYears(18).plusDays(1).format(format)).isAdult)
        // Text that does not parse is never treated as an adult.
        assertFalse(model("not a date").isAdult)
        // Day 32 is rejected instead of rolling over into February.
        assertNull(SignupFormView.parseDob("32/01/2000"))
        // The first field is the day, so "01/02/1990" means 1 February.
        assertEquals(LocalDate.of(1990, 2, 1), SignupFormView.parseDob("01/02/1990")!!.toLocalDate())
    }
}
