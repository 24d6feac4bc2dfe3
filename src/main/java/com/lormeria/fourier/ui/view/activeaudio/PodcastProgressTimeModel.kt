/*
 * Pairs nullable current-time and remaining-time text for podcast progress.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class PodcastProgressTimeModel(
    val currentTime: String?,
    val remainingTime: String?
)
