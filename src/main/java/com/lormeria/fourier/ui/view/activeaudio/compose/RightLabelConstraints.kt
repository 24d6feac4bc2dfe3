/*
 * Pins a label to the parent's end edge, centred vertically between top and bottom.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import androidx.constraintlayout.compose.ConstrainScope

val RightLabelConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
