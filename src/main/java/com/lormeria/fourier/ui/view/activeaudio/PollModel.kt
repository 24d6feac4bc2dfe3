/*
 * Describes one poll for display; ViewActiveAudio passes it unchanged to PollComposedView, and
 * onClickPollVote takes two strings.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class PollModel(
    val pollId: String?,
    val hasVoted: Boolean?,
    val votedOptionId: String?,
    val pollTitle: String?,
    val sponsorImageUrl: String?,
    val pollOptions: List<PollOptionModel>?,
    val onClickPollVote: ((String, String)->  Unit)?
)
