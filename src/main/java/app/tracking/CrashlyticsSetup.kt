/*
 * Chooses the Timber output once at startup: DebugTree when Crashlytics is disabled, otherwise a
 * LoggerTree feeding CrashlyticsTree.
 */
package app.tracking

import logging.LoggerTree
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsSetup(
        val crashlytics: FirebaseCrashlytics,
        val crashlyticsLogger: CrashlyticsTree,
        val isCrashlyticsEnabled: Boolean
) {
    /**
     * Each call plants another tree, so repeated calls duplicate log output.
     */
    fun configure() {
        if (!isCrashlyticsEnabled) {
            Timber.plant(Timber.DebugTree())
        } else {
            crashlytics.setCrashlyticsCollectionEnabled(true)
            Timber.plant(LoggerTree(crashlyticsLogger))
        }
    }
}
