package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import xn.c_2

/**
 * The list may be null or empty, so check both before reading.
 */
@Keep
data class WordOfTheDayWrapperResponse(
    @c_2("wotd")
    val wordOfTheDayList: List<WordOfTheDayResponse>? = null
)
