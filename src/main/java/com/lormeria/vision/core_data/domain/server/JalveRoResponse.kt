/*
 * Holds one server feed entry that Gson builds from JSON; every field is nullable with a null
 * default, so absent keys leave nulls instead of failing the parse.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JalveRoResponse(
    val id: String? = null,
    val feedName: String? = null,
    val title: String? = null,
    val image: String? = null,
    @SerializedName("topic")
    val firebaseTopic: String? = null ,
    val adTargetParameter:String? = null,
    val type: String? = null,
) {

    /**
     * Exact, case-sensitive comparison, so a null or differently cased type yields false.
     */
    fun isWOTDType(): Boolean {
         return type == "wotd"
    }

}
