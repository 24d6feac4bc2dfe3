/*
 * Wraps an AuthService so use cases can reach the server through one shared holder.
 */
package app.auth.usecase

import app.auth.service.AuthService

class AuthServiceHolder(val authService: AuthService) {

}
