/*
 * Exposes this fragment to the app's analytics and navigation plumbing through the AnalyticsHost
 * members. The tracker and analytics values are Koin-injected lazily on first access,
 * analyticsName is a fixed string, and navigator borrows the host activity.
 */
package com.lormeria.vision.feature_bardeen.ui.audio

import app.datastore.UserRepository
import app.kochava.KochavaEventTracker
import app.navigation3.AnalyticsHost
import app.tracking.VisionAnalyticsEventManager
import base.BaseFragment
import app.navigation3.NavigationController
import org.koin.android.ext.android.inject

    class AppActiveAudioFeedbackFragment : BaseFragment(), AnalyticsHost {

        private val settings: UserRepository by inject()

        /**
         * Reported unchanged as analyticsName.
         */
        private val feedbackTitle = "Feedback"

        private val feedbackRepository: VisionAnalyticsEventManager by inject()
        private val audioPlayer: KochavaEventTracker by inject()

        override val tracker: VisionAnalyticsEventManager
            get() = feedbackRepository
        override val analyticsName: String
            get() = feedbackTitle
        override val analytics: KochavaEventTracker
            get() = audioPlayer

        /**
         * Returns false on every call without consulting settings or any other state.
         */
        suspend fun isAudioFeedbackEnabled(): Boolean = false

        /**
         * Requires an attached fragment whose host activity implements NavigationController; otherwise
         * the cast throws.
         */
        override val navigator: NavigationController
            get() = activity as NavigationController

        suspend fun onAudioFinished() {

        }
    }
