/*
 * Request body holding only the email address for the forgot-password call.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep

@Keep
data class ForgotPasswordRequest(
    val email: String,
)
