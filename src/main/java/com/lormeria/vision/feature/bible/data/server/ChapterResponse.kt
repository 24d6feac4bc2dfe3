/*
 * Maps one chapter's JSON keys "chapter", "chapterUrl" and "listenUrl" to its number, HTML link
 * and audio link.
 */
package com.lormeria.vision.feature.bible.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChapterResponse(
        @SerializedName("chapter") val chapterNumber :Int? = null,
        @SerializedName("chapterUrl") val htmlUrl :String? = null,
        @SerializedName("listenUrl") val audioUrl :String? = null


)
