/*
 * Gson model holding two optional word-of-the-day lists, read from the keys word_of_the_day and
 * 180_word_of_the_day.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DevotionResponse(
    @SerializedName("word_of_the_day") val wordOfTheDayList: List<WordOfTheDayResponse>? = null,
    @SerializedName("180_word_of_the_day") val wordOfTheDay180List: List<WordOfTheDayResponse>? = null
)
