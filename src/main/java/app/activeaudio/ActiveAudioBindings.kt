/*
 * Pushes model and state values into the two active audio view types, with each binding written
 * twice: once for ViewActiveAudio and once, with a Gaia suffix, for ViewActiveAudioGaia. Each
 * setter-style binding does nothing when the view is null, but still forwards null fields when
 * only the model is null, so the view gets nulls rather than keeping its old values. Poll and
 * up-next bindings exist only for ViewActiveAudio.
 */
package app.activeaudio

import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudioGaia

/**
 * A null model sends null for both currentTime and remainingTime.
 */
fun bindPodcastTime(activeAudio: ViewActiveAudio?, model: PodcastProgressTimeModel?) {
    activeAudio?.apply {
        setCurrentTime(model?.currentTime)
        setRemainingTime(model?.remainingTime)
    }
}

fun bindPodcastTimeGaia(gaia: ViewActiveAudioGaia?, model: PodcastProgressTimeModel?) {
    gaia?.apply {
        setCurrentTime(model?.currentTime)
        setRemainingTime(model?.remainingTime)
    }
}

fun bindStreamProgress(activeAudio: ViewActiveAudio?, model: StreamProgressModel?) {
    activeAudio?.apply {
        // Progress falls back to 0f when the model or its progress is null, while startTime and
        // endTime stay null; for example, a null model calls updateProgress(null, null, 0f).
        updateProgress(model?.startTime, model?.endTime, model?.progress ?: 0f)
    }
}

fun bindStreamProgressGaia(gaia: ViewActiveAudioGaia?, model: StreamProgressModel?) {
    gaia?.apply {
        // Uses the same fallback as bindStreamProgress, but the Gaia view takes the values through
        // setupAudioProgress.
        setupAudioProgress(model?.startTime, model?.endTime, model?.progress ?: 0f)
    }
}

fun bindTitles(activeAudio: ViewActiveAudio?, headline: String?, subtitle: String?, errorMessage: String?) {
    activeAudio?.apply {
        setTitle(headline)
        setSubtitle(subtitle)
        setErrorMessage(errorMessage)
    }
}

fun bindTitlesGaia(gaia: ViewActiveAudioGaia?, headline: String?, subtitle: String?, errorMessage: String?) {
    gaia?.apply {
        setTitle(headline)
        setSubtitle(subtitle)
        setErrorMessage(errorMessage)
    }
}

fun bindController(activeAudio: ViewActiveAudio?, lambda: ((Any?) -> Unit)) {
    // Unlike the other bindings, the lambda runs even when the view is null, and it then receives
    // null as the controller.
    lambda.invoke(activeAudio?.controller)
}

fun bindControllerGaia(gaia: ViewActiveAudioGaia?, lambda: ((Any?) -> Unit)) {
    lambda.invoke(gaia?.getController())
}

fun bindIsAudioPlaying(activeAudio: ViewActiveAudio?, isAudioPlaying: Boolean?) {
    activeAudio?.apply {
        setIsAudioPlaying(isAudioPlaying)
    }
}

fun bindIsAudioPlayingGaia(activeAudio: ViewActiveAudioGaia?, isAudioPlaying: Boolean?) {
    activeAudio?.apply {
        setIsAudioPlaying(isAudioPlaying)
    }
}

fun bindIsAudioLive(activeAudio: ViewActiveAudio?, isAudioLive: Boolean?) {
    activeAudio?.apply {
        setIsAudioLive(isAudioLive)
    }
}

fun bindIsAudioLiveGaia(activeAudio: ViewActiveAudioGaia?, isAudioLive: Boolean?) {
    activeAudio?.apply {
        setIsAudioLive(isAudioLive)
    }
}

fun bindHasNavigationActions(activeAudio: ViewActiveAudio?, hasNavigationActions: Boolean?) {
    activeAudio?.apply {
        setHasNavigationActions(hasNavigationActions)
    }
}

fun bindHasNavigationActionsGaia(activeAudio: ViewActiveAudioGaia?, hasNavigationActions: Boolean?) {
    activeAudio?.apply {
        setHasNavigationActions(hasNavigationActions)
    }
}

fun bindPollModel(activeAudio: ViewActiveAudio?, pollModel: PollModel?) {
    activeAudio?.apply {
        setupPollModel(pollModel)
    }
}

fun bindStreamUpNext(activeAudio: ViewActiveAudio?, model: StreamUpNextModel?) {
    activeAudio?.apply {
        setStreamUpNextModel(model)
    }
}
