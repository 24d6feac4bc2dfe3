/*
 * Open holder of an AuthService that subclasses extend to reach the same service.
 */
package app.auth.usecase

import app.auth.service.AuthService

open class AuthServiceHolderBase(val authService: AuthService){
}
