/*
 * Groups start and end time text with a progress value, all nullable.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class StreamProgressModel(
    val startTime: String?,
    val endTime: String?,
    val progress: Float?
)
