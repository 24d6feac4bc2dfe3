package app.tracking

import logging.LoggerTree
import pm.g_2
import xv.a_2

class CrashlyticsSetup(
        val crashlytics: g_2,
        val crashlyticsLogger: CrashlyticsTree,
        val isCrashlyticsEnabled: Boolean
) {
    fun configure() {
        // Only when enabled is crashlytics configured and the CrashlyticsTree installed.
        if (!isCrashlyticsEnabled) {
            a_2.g(a_2.b_2())
        } else {
            crashlytics.e(true)
            a_2.g(LoggerTree(crashlyticsLogger))
        }
    }
}
