/*
 * Maps the wotd JSON array to a list of WordOfTheDayResponse entries, which stays null when the
 * key is absent.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WordOfTheDayWrapperResponse(
    @SerializedName("wotd")
    val wordOfTheDayList: List<WordOfTheDayResponse>? = null
)
