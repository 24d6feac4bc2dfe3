/*
 * Logging out clears the stored session, with invoke handing that work to runSuspendFunction.
 */
package app.auth.usecase

import app.auth.retrofit.CoroutineRunner
import app.session.SessionRepository

class LogoutUseCase(private val userProfileRepository: SessionRepository) : CoroutineRunner() {

   operator fun invoke(){
       runSuspendFunction {
           userProfileRepository.clearSession()
       }
    }
}
