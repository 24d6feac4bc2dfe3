package app.auth.usecase

import com.google.gson.Gson
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import retrofit2.Response

/**
 * The refusal of an account call: the server's AuthResponse.Failure body (its errorMessage), or a
 * Failure without a message when the body is missing or not that shape.
 */
fun Response<*>.toFailure(): AuthResponse.Failure {
    val body = try {
        errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    val failure = try {
        body?.let { Gson().fromJson(it, AuthResponse.Failure::class.java) }
    } catch (e: Exception) {
        null
    }
    return failure ?: AuthResponse.Failure()
}
