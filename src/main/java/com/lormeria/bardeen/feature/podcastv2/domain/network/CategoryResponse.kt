package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep
import xn.c_2

/**
 * All fields are nullable; shows arrive only as IDs in showIdList.
 */
@Keep
data class CategoryResponse(
    @c_2("id")
    val categoryId: Long? = null,
    @c_2("name")
    val title: String? = null,
    @c_2("image")
    val imageUrl: String? = null,
    @c_2("shows")
    val showIdList: List<Long>? = null,
)
