/*
 * Request body pairing the email and password sent to log in.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep

@Keep
data class LoginRequest(
    val email: String,
    val password: String,
)
