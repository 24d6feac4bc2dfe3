/*
 * Holds one testament's book list, which Gson reads from the JSON key "book".
 */
package com.lormeria.vision.feature.bible.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BookWrapper(
    @SerializedName("book") val bookList: List<BookResponse>? = null
)
