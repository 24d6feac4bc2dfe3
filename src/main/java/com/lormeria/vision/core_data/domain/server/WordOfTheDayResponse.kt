/*
 * One word-of-the-day entry, where Gson fills each nullable string from the JSON key of the same
 * name.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep

@Keep
data class WordOfTheDayResponse(
    val title: String? = null,
    val description: String? = null,
    val scripture: String? = null,
    val audioLink: String? = null,
    val url: String? = null,
    val datetime: String? = null,
)
