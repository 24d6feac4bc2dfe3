/*
 * Renders a poll card inside a classic Android view by hosting Compose content: a heading, the
 * poll title, one row per option, and a sponsor image beside a Vote button. Three snapshot states
 * hold the poll model, the option the user has selected and a submitting flag, and writing any of
 * them redraws the card. Callers push data in through setupPollModel, which resets the selection
 * and the submitting flag and then swaps the model. Tapping an option updates the selection.
 * Tapping Vote sets the submitting flag and passes the poll id and the chosen option id to the
 * model's onClickPollVote callback.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import app.fourier.activeaudio.FourierComposedImage
import logging.logDebug
import au.org.vision.R
import app.theme2.FourierTheme

@SuppressLint("ComposableNaming")
class PollComposedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Held in snapshot state, so the card recomposes whenever setupPollModel assigns a model. A
     * null model renders a blank title, no option rows and no sponsor URL.
     */
    private val pollModelState = mutableStateOf<PollModel?>(null)
    /**
     * Holds the id of the option tapped but not yet voted on. It drives both the option borders
     * and whether the Vote button is enabled, and only option taps and setupPollModel change it.
     */
    private val selectedOptionState = mutableStateOf<String?>(null)
    /**
     * Set when a vote is sent and cleared only by setupPollModel. Until then the spinner stays up
     * and further Vote taps are ignored.
     */
    private val voteSubmittingState = mutableStateOf(false)

    /**
     * AbstractComposeView calls this to build the UI. It wraps the poll body in the app theme and
     * a card, with 8dp of vertical padding outside the card.
     */
    @Composable
    override fun Content() {
        FourierTheme {
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                shape = RoundedCornerShape(5.dp),
                elevation = 2.dp
            ) {
                composePoll()
            }
        }
    }

    /**
     * Lays out the card body from top to bottom. It reads all three states, so a change to any of
     * them recomposes this column.
     */
    @Composable
    private fun composePoll() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 13.dp, end = 4.dp, bottom = 16.dp)
        ) {
            pollModelState.value?.hasVoted == true
            Text(
                text = "POLL",
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.poll_text),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
            Spacer(Modifier.height(6.dp))
            // A null model or a null title shows empty text instead of failing.
            Text(
                text = pollModelState.value?.pollTitle ?: "",
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption.copy(
                    color = colorResource(R.color.poll_text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Spacer(Modifier.height(14.dp))
            composeOptions()
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth().height(50.dp).padding(end = 22.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the sponsor image whatever width the fixed 112dp button leaves
                // in the row, and FillHeight scales the image to the 50dp row height.
                FourierComposedImage(
                    pollModelState.value?.sponsorImageUrl,
                    Modifier.height(50.dp).weight(1.0f),
                    contentScale = ContentScale.FillHeight
                )
                Card(
                    modifier = Modifier.height(35.dp).width(112.dp),
                    shape = RoundedCornerShape(5.dp),
                    elevation = 0.dp
                ) {
                    // The vote button is only clickable once an option is selected
                    val buttonModifier = if (selectedOptionState.value != null) {
                        Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.poll_accent))
                            .clickable {
                                val selectedOptionId = selectedOptionState.value
                                // The selection is read again at click time, because the lambda
                                // can run after later recompositions. The submitting check stops a
                                // second callback while the first vote is still outstanding.
                                if (selectedOptionId != null && !voteSubmittingState.value) {
                                    // Setting the flag before the callback runs swaps the label
                                    // for a spinner on the next recomposition, whether or not the
                                    // callback ever reports back.
                                    voteSubmittingState.value = true
                                    pollModelState.value?.onClickPollVote?.invoke(
                                        pollModelState.value?.pollId ?: "",
                                        selectedOptionId
                                    )
                                }
                            }
                    } else {
                        // With no clickable modifier in this branch, taps on the greyed button do
                        // nothing.
                        Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.poll_button_disabled))
                    }
                    Row(
                        modifier = buttonModifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shown in place of the label from the moment a vote is sent until
                        // setupPollModel resets the flag.
                        if (voteSubmittingState.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = colorResource(R.color.poll_button_content),
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                text = "Vote",
                                maxLines = 1,
                                style = MaterialTheme.typography.caption.copy(
                                    color = colorResource(R.color.poll_button_content),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun composeOptions() {
        // Emits one row per option in list order, and a null model or null option list emits
        // nothing.
        pollModelState.value?.pollOptions?.forEachIndexed { index, option ->
            logDebug("option at $index is ---> $option")
            // An option stays plain only when it is neither the recorded vote nor the current
            // selection. For example, with votedOptionId "a" and selection "b", both a and b get
            // the accent border while the other rows stay plain.
            var optionModifier = if (pollModelState.value?.votedOptionId != option.optionId &&
                selectedOptionState.value != option.optionId
            ) {
                Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .padding(top = 6.dp, end = 22.dp, bottom = 6.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(colorResource(R.color.poll_option_background))
            } else {
                // Voted or selected options get a highlighted border
                Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .padding(top = 6.dp, end = 22.dp, bottom = 6.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .border(1.dp, colorResource(R.color.poll_accent), RoundedCornerShape(5.dp))
                    .background(colorResource(R.color.poll_option_background))
            }
            // Once the model reports hasVoted, rows lose their click handler, so the selection can
            // no longer change from the options.
            if (pollModelState.value?.hasVoted != true) {
                // Tapping a selected option clears the selection
                optionModifier = optionModifier.clickable {
                    if (selectedOptionState.value != option.optionId) {
                        selectedOptionState.value = option.optionId
                    } else {
                        selectedOptionState.value = null
                    }
                }
            }
            Box(modifier = optionModifier) {
                // Options without a percentage show only their text over the plain background.
                option.percentage?.let { percentage ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Starts near zero and animates to the percentage after the first composition
                        val started = remember { mutableStateOf(false) }
                        // The first composition targets 1e-05. When started flips, the target
                        // becomes the option's percentage and the spring animates toward it.
                        // remember keeps started true afterwards, so the animation plays once per
                        // row while that row stays in composition.
                        val progress by animateFloatAsState(
                            targetValue = if (started.value) percentage.toFloat() else 1e-05f,
                            animationSpec = spring(dampingRatio = 0.8f, stiffness = 200.0f)
                        )
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier.fillMaxSize(),
                            color = if (option.isHighestVoted == true) {
                                colorResource(R.color.poll_highest_voted)
                            } else {
                                colorResource(R.color.poll_progress)
                            },
                            backgroundColor = colorResource(R.color.poll_option_background)
                        )
                        // Writing this state during composition schedules a recomposition, and
                        // that second pass is what changes the animation target. The guard makes
                        // sure the write happens only on the first pass.
                        if (!started.value) {
                            started.value = true
                        }
                    }
                }
                // Declared after the progress box, so the Box stacks the text on top of the fill.
                Row(
                    modifier = Modifier.fillMaxSize().height(50.dp).padding(horizontal = 11.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title takes 85% of the row width, which leaves the remainder for the
                    // right-aligned percentage text.
                    Text(
                        text = option.title ?: "",
                        modifier = Modifier.fillMaxWidth(0.85f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption.copy(
                            color = colorResource(R.color.poll_text),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    // Options with no percentage text show only their title.
                    option.percentageText?.let { percentageText ->
                        Text(
                            text = percentageText,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(R.color.poll_text),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Callers can invoke this again with a new or null model. It is the only path that takes
     * voteSubmittingState back to false, so the Vote button stays disabled behind the spinner
     * until it is called again.
     */
    fun setupPollModel(pollModel: PollModel?) {
        // A new poll clears any selection and hides the submitting spinner.
        voteSubmittingState.value = false
        selectedOptionState.value = null
        pollModelState.value = pollModel
    }

}
