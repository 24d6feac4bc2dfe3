/*
 * A titled group of Long values; both fields are nullable for absent JSON.
 */
package com.lormeria.bardeen.feature.podcastv2.domain.network

import androidx.annotation.Keep

@Keep
data class SectionResponse(
    val title: String? = null,
    val shows: List<Long>? = null
)
