/*
 * Shows the active audio's title and subtitle as centred text inside a Compose view that can sit
 * in a classic Android layout. Callers pass values through the setup methods, and each of these
 * writes a Compose MutableState. Content reads that state, so a change recomposes the affected
 * text without the caller touching the view tree. The title takes one of two paths depending on
 * the live flag. Either line is left out entirely while its value is null.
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.exoplayer2.ui.PlayerControlView
import au.org.vision.R

/**
 * Compose-backed view that shows the title and subtitle of the active audio.
 */
class ActiveAudioGaiaComposedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AbstractComposeView(context, attrs, defStyle) {

    /**
     * A null title means no title Text is emitted, so the column shrinks to its spacers: 24 + 16 +
     * 44 = 84dp of fixed height plus whatever the subtitle needs.
     */
    private val title: MutableState<String?> = mutableStateOf(null)

    private val subtitle: MutableState<String?> = mutableStateOf(null)

    /**
     * Selects the branch composeTitle takes. It is false by default, so the plain-string path is
     * used until setupIsAudioLive(true) is called.
     */
    private val isAudioLive: MutableState<Boolean> = mutableStateOf(false)

    private val isAudioPlaying: MutableState<Boolean> = mutableStateOf(true)

    private val playPauseListener: MutableState<((Boolean) -> Unit)?> = mutableStateOf(null)

    private var buttonSlot: @Composable (String) -> Unit = {}

    fun setupPlayPauseFunction(pauseListen: (Boolean) -> Unit) {
        playPauseListener.value = pauseListen
    }

    /**
     * Writing the state invalidates composeTitle for the next recomposition. Passing null removes
     * the title line rather than showing an empty one.
     */
    fun setupTitle(title: String?) {
        this.title.value = title
    }

    fun setupSubtitle(subtitle: String?) {
        this.subtitle.value = subtitle
    }

    /**
     * Flipping this flag swaps composeTitle between the buildTitle path and the plain-text path.
     */
    fun setupIsAudioLive(isAudioLive: Boolean) {
        this.isAudioLive.value = isAudioLive
    }

    fun setupIsAudioPlaying(isAudioPlaying: Boolean) {
        this.isAudioPlaying.value = isAudioPlaying
    }

    /**
     * This is a plain var, not a MutableState, so assigning a new slot does not by itself trigger
     * recomposition.
     */
    fun setButtonSlot(_buttonSlot: @Composable (String) -> Unit) {
        this.buttonSlot = _buttonSlot
    }

    lateinit var playerControlView: PlayerControlView

    /**
     * Spacing is fixed: 24dp above the title, 16dp between title and subtitle, and 44dp below. The
     * 20dp padding on each side leaves the text the view's width minus 40dp.
     */
    @Composable
    override fun Content() {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                // Only this inner column carries the background colour. The outer Box and Column
                // wrap to its height, so the view is exactly as tall as this column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(R.color.active_audio_background))
                        .padding(start = 20.dp, end = 20.dp)
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    composeTitle()
                    Spacer(modifier = Modifier.height(16.dp))
                    composeSubTitle()
                    Spacer(modifier = Modifier.height(44.dp))
                }
            }
        }
    }

    /**
     * Both branches use the same layout id, style, centring and two-line ellipsis, and differ only
     * in whether the text passes through buildTitle. The colour is given both as the color
     * argument and inside the style; in Material Text the explicit argument takes precedence over
     * the style's colour.
     */
    @Composable
    private fun composeTitle() {
        if (isAudioLive.value) {
            title.value?.let {
                Text(
                    text = buildTitle(it),
                    modifier = Modifier.layoutId("titleRef").fillMaxWidth().wrapContentHeight(),
                    color = colorResource(R.color.active_audio_title),
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.active_audio_title),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        } else {
            title.value?.let {
                Text(
                    text = it,
                    modifier = Modifier.layoutId("titleRef").fillMaxWidth().wrapContentHeight(),
                    color = colorResource(R.color.active_audio_title),
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.active_audio_title),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }

    @Composable
    private fun buildTitle(text: String): AnnotatedString {
        // rememberInfiniteTransition keeps the transition across recompositions of this call. Its
        // one-second linear cycle, reversing between full alpha and 0.2 alpha, keeps running as
        // long as the live branch stays in composition.
        val infiniteTransition =
            rememberInfiniteTransition()
        // The animated colour is started here but not applied to the returned text.
        infiniteTransition.animateColor(
            initialValue = colorResource(R.color.active_audio_live_title),
            targetValue = colorResource(R.color.active_audio_live_title).copy(alpha = 0.2F),
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            )
        )

        // Produces an AnnotatedString that contains exactly the given text, with no spans or
        // styles attached.
        return buildAnnotatedString {
            append(text)
        }
    }

    @Composable
    private fun composeSubTitle() {
        // The subtitle is capped at one line with an ellipsis, against two lines for the title,
        // and uses the smaller 15sp size. A null subtitle drops this Text, so only the spacers
        // remain below the title.
        subtitle.value?.let {
            Text(
                text = it,
                modifier = Modifier.layoutId("subtitleRef").fillMaxWidth().wrapContentHeight(),
                style = MaterialTheme.typography.h6.copy(
                    color = colorResource(R.color.active_audio_subtitle),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                ),
                color = colorResource(R.color.active_audio_subtitle),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
