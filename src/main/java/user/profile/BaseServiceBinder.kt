package user.profile

/**
 * The user-profile service of the account API (Retrofit BEAN_RETROFIT_CAMEL_CASE_GSON, which
 * sends the session token); no profile call is made yet, so it declares no endpoint.
 */
interface BaseServiceBinder
