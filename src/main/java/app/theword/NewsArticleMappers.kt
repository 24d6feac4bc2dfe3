package app.theword

import com.lormeria.bardeen.feature.news.domain.server.NewsArticleResponse
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse

/**
 * Headline becomes title, url becomes contentUrl and datetime becomes date.
 */
fun NewsArticleResponse.toWordOfTheDay() = WordOfTheDayResponse(
    title = headline,
    description = description,
    contentUrl = url,
    date = datetime
)
