/*
 * Hosts a Compose play/pause toggle inside a classic Android view so that layouts outside Compose
 * can embed it. Callers push state in through the setup methods. These write Compose state objects
 * that Content reads, so each change redraws the icon. A tap first flips the playing state here
 * and then reports the new value to the listener registered last through setupPlayPauseFunction.
 */
package com.lormeria.fourier.ui.view.castwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import drawables.AppConstants

class ActiveCastControlButtons @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    private val titleText = mutableStateOf<String?>(null)
    private val subtitleText = mutableStateOf<String?>(null)
    private val artistText = mutableStateOf<String?>(null)
    private val audioLive = mutableStateOf(false)
    /**
     * This starts as true, so a first tap before any setup call reports false, meaning paused, to
     * the listener.
     */
    private val audioPlaying = mutableStateOf(true)
    /**
     * The click handler reads this at tap time, so a listener set after composition is still
     * called; while it is null, a tap only toggles the icon.
     */
    private val playPauseListener = mutableStateOf<((Boolean) -> Unit)?>(null)
    private var buttonSlot: @Composable (String) -> Unit = {

    }

    @Composable
    override fun Content() {
        Row(modifier = Modifier.wrapContentWidth().wrapContentHeight()) {
            Image(modifier = Modifier
                .layoutId("playPauseButtonRef")
                .size(50.dp)
                .padding(top = 2.dp)
                .height(50.dp)
                .clickable(onClick = {
                    audioPlaying.value = !audioPlaying.value
                    playPauseListener.value?.invoke(audioPlaying.value)
                }), painter = painterResource(
                if (audioPlaying.value) {
                    // The live flag affects only the playing icon: playing and live gives
                    // playingLiveIcon, playing and not live gives playingIcon, and paused gives
                    // pausedIcon whatever the live flag says.
                    if (audioLive.value) AppConstants.playingLiveIcon
                    else AppConstants.playingIcon
                } else AppConstants.pausedIcon
            ), contentDescription = "Play/Pause", contentScale = ContentScale.Fit, colorFilter = ColorFilter.tint(
                Color(0xFFF4F4F4)
            )
            )
        }
    }

    fun setButtonSlot(_buttonSlot: @Composable (String) -> Unit) {
        buttonSlot = _buttonSlot
    }

    fun setupIsAudioLive(isLive: Boolean) {
        audioLive.value = isLive
    }

    /**
     * This sets the play state without calling the listener, so updating from outside is not
     * reported back as a tap.
     */
    fun setupIsAudioPlaying(isLive: Boolean) {
        audioPlaying.value = isLive
    }

    fun setupPlayPauseFunction(pauseListen: (Boolean) -> Unit) {
        playPauseListener.value = pauseListen
    }
}
