/*
 * Holds an upcoming item's text and image URL; setStreamUpNextModel forwards each field
 * separately.
 */
package com.lormeria.fourier.ui.view.activeaudio

import androidx.annotation.Keep

@Keep
data class StreamUpNextModel(
    val title: String?,
    val subtitle: String?,
    val time: String?,
    val imageUrl: String?,
)
