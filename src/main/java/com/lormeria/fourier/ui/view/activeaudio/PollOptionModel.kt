/*
 * Describes one poll answer, giving its vote share both as a number and as display text.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class PollOptionModel(
    val optionId: String?,
    val title: String?,
    val percentage: Float?,
    val percentageText: String?,
    val isHighestVoted: Boolean?
)
