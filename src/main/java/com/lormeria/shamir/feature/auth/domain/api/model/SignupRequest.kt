/*
 * Sign-up request body; dob is serialized as dateOfBirth, the other fields under their own names.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignupRequest(
    val name: String,
    val email: String,
    val password: String,

	@field:SerializedName("dateOfBirth")
    val dob: String,
)
