/*
 * Gson model of one book. Its chapters come from the JSON key "chapter", and missing fields stay
 * null.
 */
package com.lormeria.vision.feature.bible.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookResponse(
  val name: String? = null,
  val fullBookUrl: String? = null,
  @SerializedName("chapter") val chapterList: List<ChapterResponse>? = null
)
