/*
 * Wraps the server's list of news articles, which may itself be null.
 */
package com.lormeria.bardeen.feature.news.domain.server

import androidx.annotation.Keep

@Keep
data class NewsResponse(val news: List<NewsArticleResponse>? = null)
