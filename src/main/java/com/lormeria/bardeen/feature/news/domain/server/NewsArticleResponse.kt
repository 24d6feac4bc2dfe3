/*
 * Models one news item parsed from a server response; every field is nullable and defaults to
 * null.
 */
package com.lormeria.bardeen.feature.news.domain.server

import androidx.annotation.Keep

@Keep
data class NewsArticleResponse(
    val contentID: String? = null,
    val headline: String? = null,
    val description: String? = null,
    val type: String? = null,
    val datetime: String? = null,
    val image: String? = null,
    val url: String? = null,
    val featuredHeadline: String? = null,
    val featuredColor: String? = null,
) {
    /**
     * Case-sensitive: only the exact string video gives true, and a null type gives false.
     */
    val isVideo get() = type?.equals("video") == true

    companion object
}
