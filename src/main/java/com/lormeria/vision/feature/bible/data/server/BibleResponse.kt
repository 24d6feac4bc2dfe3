/*
 * Top-level deserialized Bible payload. A testament missing from the JSON stays null.
 */
package com.lormeria.vision.feature.bible.data.server

import androidx.annotation.Keep

@Keep
data class BibleResponse(
    val oldTestament: BookWrapper? = null,
    val newTestament: BookWrapper? = null
)
