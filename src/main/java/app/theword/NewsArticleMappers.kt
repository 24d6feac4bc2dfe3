package app.theword

import com.lormeria.bardeen.feature.news.domain.server.NewsArticleResponse
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse

/**
 * Headline becomes title; description, url and datetime carry over.
 */
fun NewsArticleResponse.toWordOfTheDay() = WordOfTheDayResponse(
    title = headline,
    description = description,
    url = url,
    datetime = datetime
)
