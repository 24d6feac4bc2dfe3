/*
 * Reads boolean flags from a Koin scope by named qualifier, calling get again on every property
 * access.
 */
package app.di2

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val Scope.isBeanCrashlyticsEnabled: Boolean get() = get(named("BEAN_CRASHLYTICS_ENABLED"))

val Scope.isBeanDebugBuild: Boolean get() = get(named("BEAN_IS_DEBUG_BUILD"))
