/*
 * Shows an active audio item inside a classic Android View by hosting Compose content: an artwork
 * card, a title, a subtitle, a play/pause control and a caller-supplied button slot. Host code
 * pushes data through the setup methods into `mutableStateOf` holders, and because `Content` reads
 * those holders, each write recomposes the UI. A tap on the touch area flips the playing state
 * locally, then reports the new state to the listener. Texts and buttons are placed by a
 * `ConstraintSet` that matches composables through `layoutId` strings, so the ids used in
 * `Content` and in `constraintSet` must stay identical.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import app.fourier.activeaudio.FourierComposedImage
import au.org.vision.R
import app.theme2.FourierTheme

class ActiveAudioComposedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Holds the artwork URL; while it is null the card is drawn with nothing inside it.
     */
    private val image = mutableStateOf<String?>(null)
    private val title = mutableStateOf<String?>(null)
    private val subtitle = mutableStateOf<String?>(null)
    private val isAudioLive = mutableStateOf(false)
    /**
     * Starts as true, so until `setupIsAudioPlaying` is called the control shows pause, or stop if
     * the audio is live.
     */
    private val isAudioPlaying = mutableStateOf(true)
    /**
     * While this is null, a tap still toggles the icon but reaches no caller.
     */
    private val playPauseListener = mutableStateOf<((Boolean) -> Unit)?>(null)
    /**
     * A plain var rather than state, so assigning it does not by itself recompose; a new slot
     * appears only when some state change next recomposes `Content`.
     */
    private var buttonSlot: @Composable (String) -> Unit = {}

    @Composable
    override fun Content() {
        FourierTheme {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed 100dp square holding the artwork, placed to the left of the text column.
                Card(
                    modifier = Modifier
                        .height(100.dp)
                        .width(100.dp),
                    shape = RoundedCornerShape(4.dp),
                    elevation = 4.dp
                ) {
                    // `apply` makes the non-null URL `this`, so the image is composed only when a
                    // URL is set.
                    image.value?.apply {
                        FourierComposedImage(url = this)
                    }
                }
                // The minimum height of 112dp gives the packed chain of title, subtitle and button
                // room even when the texts are short or missing.
                ConstraintLayout(
                    constraintSet,
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 112.dp)
                        .padding(start = 16.dp)
                ) {
                    val titleValue = title.value
                    // Both branches use the same style and the same "titleRef" id; only the live
                    // branch routes the text through `buildTitle` to add the pulsing bullet.
                    if (!isAudioLive.value) {
                        titleValue?.apply {
                            Text(
                                text = this,
                                modifier = Modifier.layoutId("titleRef"),
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(R.color.active_audio_text),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    } else {
                        titleValue?.apply {
                            Text(
                                text = buildTitle((this)),
                                modifier = Modifier.layoutId("titleRef"),
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(R.color.active_audio_text),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                    // Limited to one line so a long subtitle ends in an ellipsis instead of
                    // pushing the play button down.
                    subtitle.value?.apply {
                        Text(
                            text = this,
                            modifier = Modifier
                                .layoutId("subtitleRef")
                                .padding(top = 4.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(R.color.active_audio_text),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                    // The playing flag is checked first, so a paused stream shows play even when
                    // it is live. While playing, a live stream shows stop and any other stream
                    // shows pause.
                    val playPauseButtonId = when {
                        !isAudioPlaying.value -> R.drawable.ic_play
                        isAudioLive.value -> R.drawable.ic_stop
                        else -> R.drawable.ic_pause
                    }
                    // `offset` shifts only where the icon is drawn, 12dp upward, while layout
                    // still reserves the 22dp top padding. The touch area is constrained to this
                    // element's padded bounds.
                    Image(
                        painter = painterResource(id = playPauseButtonId),
                        contentDescription = "Play/Pause",
                        modifier = Modifier
                            .padding(top = 22.dp)
                            .offset(y = (-12).dp)
                            .width(25.dp)
                            .height(25.dp)
                            .layoutId("playPauseButtonRef"),
                        contentScale = ContentScale.Fit
                    )
                    // Larger clickable area placed over the play/pause icon
                    Image(
                        painter = painterResource(id = R.drawable.play_pause_touch_area),
                        contentDescription = when {
                            // Mirrors the icon choice above, so screen readers announce the action
                            // that the visible icon offers.
                            isAudioPlaying.value -> {
                                when {
                                    isAudioLive.value -> "Stop"
                                    else -> "Pause"
                                }
                            }
                            else -> "Play"
                        },
                        modifier = Modifier
                            .clickable {
                                // The state is flipped before the listener runs, so the listener
                                // receives the new value: a tap while playing sets false and calls
                                // the listener with false.
                                val isPlaying = !isAudioPlaying.value
                                isAudioPlaying.value = isPlaying
                                playPauseListener.value?.invoke(isPlaying)
                            }
                            .size(56.dp)
                            .layoutId("playPauseTouchArea")
                    )
                    // The slot receives the id string and must apply `Modifier.layoutId` with it
                    // to be positioned by the "chromecastButtonRef" constraints. Without that id
                    // it is laid out unconstrained.
                    buttonSlot("chromecastButtonRef")
                }
            }
        }
    }

    /**
     * The getter builds a new `ConstraintSet` on every read, which means once per recomposition of
     * `Content`.
     */
    private val constraintSet: ConstraintSet
        get() {
            // Refs are looked up by the same strings passed to `layoutId` in `Content`; a
            // mismatched string leaves that element unconstrained.
            val CONSTRAINTS: ConstraintSetScope.() -> Unit = {
                val titleRef = createRefFor("titleRef")
                val subtitleRef = createRefFor("subtitleRef")
                val playPauseButtonRef = createRefFor("playPauseButtonRef")
                val chromecastButtonRef = createRefFor("chromecastButtonRef")
                val playPauseTouchArea = createRefFor("playPauseTouchArea")

                constrain(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                constrain(subtitleRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                }
                constrain(playPauseTouchArea) {
                    // Linking all four edges to the icon centres the 56dp touch area on the 25dp
                    // icon, so it extends beyond the icon on every side.
                    top.linkTo(playPauseButtonRef.top)
                    bottom.linkTo(playPauseButtonRef.bottom)
                    start.linkTo(playPauseButtonRef.start)
                    end.linkTo(playPauseButtonRef.end)
                }
                constrain(playPauseButtonRef) {
                    // The button is also part of the packed vertical chain, which pushes title,
                    // subtitle and button together as one block; this bottom link pins the bottom
                    // of that block to the parent.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                constrain(chromecastButtonRef) {
                    // Keeps the slot button level with the bottom of the play button at the far
                    // end of the row.
                    bottom.linkTo(playPauseButtonRef.bottom)
                    end.linkTo(parent.end)
                }
                createVerticalChain(
                    titleRef,
                    subtitleRef,
                    playPauseButtonRef,
                    chainStyle = ChainStyle.Packed
                )
            }

            return ConstraintSet(CONSTRAINTS)
        }

    // Prefixes the title with a pulsing bullet while the audio is live
    @Composable
    private fun buildTitle(titleValue: String): AnnotatedString {
        // The colour animates from the full live colour to 20% alpha over 1000ms and then
        // reverses, so one full pulse takes 2 seconds and repeats for as long as the live title
        // stays composed.
        val infiniteTransition = rememberInfiniteTransition()
        val liveColor by infiniteTransition.animateColor(
            initialValue = colorResource(R.color.live_indicator),
            targetValue = colorResource(R.color.live_indicator).copy(alpha = 0.2f),
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
        return buildAnnotatedString {
            // The bullet is drawn at 20sp, against the title's 18sp, so it stands out slightly
            // from the text.
            withStyle(SpanStyle(color = liveColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)) {
                append("\u25cf ")
            }
            append(titleValue)
        }
    }

    /**
     * Takes effect only at the next recomposition, because `buttonSlot` is not state.
     */
    fun setButtonSlot(_buttonSlot: @Composable (String) -> Unit) {
        buttonSlot = _buttonSlot
    }

    /**
     * Each setup method writes a state holder, which triggers recomposition of the parts of
     * `Content` that read it.
     */
    fun setupImage(image: String?) {
        this.image.value = image
    }

    fun setupTitle(title: String?) {
        this.title.value = title
    }

    fun setupSubtitle(subtitle: String?) {
        this.subtitle.value = subtitle
    }

    fun setupIsAudioLive(isAudioLive: Boolean) {
        this.isAudioLive.value = isAudioLive
    }

    fun setupIsAudioPlaying(isAudioPlaying: Boolean) {
        this.isAudioPlaying.value = isAudioPlaying
    }

    /**
     * Stored in state, so the next tap calls the latest listener that was passed in.
     */
    fun setupPlayPauseFunction(pauseListen: (Boolean) -> Unit) {
        playPauseListener.value = pauseListen
    }
}
