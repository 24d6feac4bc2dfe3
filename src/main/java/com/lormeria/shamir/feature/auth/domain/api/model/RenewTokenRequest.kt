/*
 * Request body whose single field has a default, so it can be created with no arguments.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep

@Keep
class RenewTokenRequest(
	val dummy: String = ""
)
