/*
 * Binding helpers for the cast video view that tolerate a null view. Each one does nothing when
 * the view is null and otherwise forwards its values, nulls included, to the matching setters.
 */
package app.chromecast.ui

import com.lormeria.fourier.chromecast.ui.video.ViewActiveCastVideo
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel

/**
 * Unlike the other helpers, this one always calls setController, passing null when the view is
 * null.
 */
fun ViewActiveCastVideo?.bindController(setController: (Any?) -> Unit) {
    setController(this?.controller)
}

fun ViewActiveCastVideo?.bindIsAudioLive(isLive: Boolean?) {
    this?.setIsAudioLive(isLive)
}

fun ViewActiveCastVideo?.bindHasNavigationActions(hasActions: Boolean?) {
    this?.setHasNavigationActions(hasActions)
}

fun ViewActiveCastVideo?.bindPlaybackTime(playerTime: PodcastProgressTimeModel?) {
    this?.apply {
        setCurrentTime(playerTime?.currentTime)
        setRemainingTime(playerTime?.remainingTime)
    }
}

fun ViewActiveCastVideo?.bindTitles(title: String?, subTitle: String?, errorText: String?) {
    this?.apply {
        this.setTitle(title)
        this.setSubTitle(subTitle)
        this.setErrorMessage(errorText)
    }
}

fun ViewActiveCastVideo?.bindImage(image: String?) {
    this?.apply {
        this.setImage(image)
    }
}
