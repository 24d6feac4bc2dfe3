/*
 * Groups a service binder and a session repository so both can be passed together.
 */
package user.profile

import app.session.SessionRepository

class UserProfileDependencies(
    val userProfileApiService: BaseServiceBinder,
    val userProfileRepository: SessionRepository
)
