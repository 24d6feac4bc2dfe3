/*
 * Pins a label to the parent's start edge, centred vertically between top and bottom.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import androidx.constraintlayout.compose.ConstrainScope

val LeftLabelConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
}
