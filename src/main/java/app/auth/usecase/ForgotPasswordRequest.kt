package app.auth.usecase

/**
 * The holder is kept private, so only this class reaches its service.
 */
class ForgotPasswordRequest(private val forgotPasswordWithServer: AuthServiceHolder){
}
