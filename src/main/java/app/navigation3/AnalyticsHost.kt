/*
 * Gives any implementer default navigation, playback and screen tracking by forwarding each
 * request to an optional NavigationController. Every forwarding call is a safe call on navigator,
 * so when no controller is present the request is silently dropped. The event helpers funnel into
 * navigate, and trackFragment reports one screen view to both analytics services under
 * analyticsName.
 */
package app.navigation3

import actions.NavigationActions
import androidx.fragment.app.Fragment
import app.kochava.KochavaEventTracker
import app.nav.options.NavDirection
import app.tracking.VisionAnalyticsEventManager
import app.notification2.AudioNotificationData

interface AnalyticsHost : NavigationActions {
    val tracker: VisionAnalyticsEventManager
    val analyticsName: String
    val analytics: KochavaEventTracker
    val navigator: NavigationController?

    override fun openUrl(url: String?) {
        navigator?.openUrl(url)
    }

    override fun navigate(directions: NavDirection) {
        navigator?.navigate(directions)
    }

    fun navigateUp() {
        navigator?.navigateUp()
    }

    /**
     * A data event carries the navigation to run; null does nothing.
     */
    fun onDataEvent(directions: NavDirection?) {
        directions?.let { navigate(it) }
    }

    fun handleEvent(directions: NavDirection) {
        navigate(directions)
    }

    /**
     * Plays the selected content (its id is the media url) in the player; a null id does nothing.
     */
    fun onContentSelected(
        id: String?,
        title: String?,
        isLive: Boolean,
        isEpisode: Boolean,
        imageUrl: String?,
        category: String?,
    ) {
        if (id != null) {
            // isEpisode lands in playVideo's isAudio slot, a null title becomes an empty string,
            // category goes in as the referrer, and imageUrl is not passed on.
            navigator?.playVideo(id, title ?: "", isLive, isEpisode, null, category)
        }
    }

    fun playMedia(
        contentId: String,
        title: String,
        isLive: Boolean,
        isAudio: Boolean,
        category: String,
        subtitle: String,
    ) {
        // This has the same call shape as onContentSelected with a non-null id: subtitle is not
        // passed on, and category goes in as the referrer.
        navigator?.playVideo(contentId, title, isLive, isAudio, null, category)
    }

    override fun showAudioNotification(audioNotificationData: AudioNotificationData) {
        navigator?.showAudioNotification(audioNotificationData)
    }

    override fun openVideo(
        videoUrl: String,
        videoTitle: String,
        autoPlay: Boolean,
        isLive: Boolean,
        artSize: String?,
        link: String?,
    ) {
        navigator?.openVideo(videoUrl, videoTitle, autoPlay, isLive, artSize, link)
    }

    override fun playVideo(
        videoUrl: String,
        videoTitle: String,
        isLive: Boolean,
        isAudio: Boolean,
        videoId: String?,
        referrer: String?,
    ) {
        navigator?.playVideo(videoUrl, videoTitle, isLive, isAudio, videoId, referrer)
    }

    override fun playAudio(audioNotificationData: AudioNotificationData) {
        navigator?.playAudio(audioNotificationData)
    }

    /**
     * It uses requireActivity, so it must run while the fragment is attached, as in onResume;
     * otherwise it throws IllegalStateException.
     */
    fun Fragment.trackFragment() {
        tracker.trackScreenView(requireActivity(), analyticsName)
        analytics.trackScreen(requireActivity(), analyticsName)
    }
}
