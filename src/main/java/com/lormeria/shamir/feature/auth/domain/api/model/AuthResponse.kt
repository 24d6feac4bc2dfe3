/*
 * Represents an auth result as one of three cases: a login success with session and profile
 * fields, a success with a message, or a failure with an error text.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class AuthResponse {
    @Keep
    data class LoginSuccess(
        val sessionToken: String? = null,
        val resetToken: String? = null,
        val name: String? = null,
        val encryptedEmail: String? = null,
        val image: String? = null,
        @field:SerializedName("id")
        val userId: Long? = null,
        @field:SerializedName("sessionExpiry")
        val sessionExpirySeconds: Long? = null,
    ) : AuthResponse() {

        /**
         * Converts seconds to milliseconds, so 3600 becomes 3600000; a missing expiry stays null.
         */
        val sessionExpiryMs: Long? get() = sessionExpirySeconds?.times(1000)
    }

    @Keep
    data class OtherSuccess(
        val message: String? = null,
    ) : AuthResponse()

    @Keep
    data class Failure(
        val errorMessage: String? = null,
    ) : AuthResponse()
}
