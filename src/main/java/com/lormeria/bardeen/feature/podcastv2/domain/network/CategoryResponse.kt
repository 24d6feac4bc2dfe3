/*
 * Models one podcast category from network JSON; SerializedName maps the keys id, name, image and
 * shows onto clearer Kotlin property names, with showIdList holding show IDs.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryResponse(
    @SerializedName("id")
    val categoryId: Long? = null,
    @SerializedName("name")
    val title: String? = null,
    @SerializedName("image")
    val imageUrl: String? = null,
    @SerializedName("shows")
    val showIdList: List<Long>? = null,
)
