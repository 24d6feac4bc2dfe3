/*
 * Converts a network show response into the ElteTor model, copying fields across and flattening
 * its optional on-air time block.
 */
package app.model

import com.lormeria.maxwell.feature.video.domain.network.ElteTorResponse

/**
 * A missing id becomes 0, and a missing air-time block leaves start, end and weekday all null.
 */
fun ElteTorResponse.toElteTor(): ElteTor =
    ElteTor(
        showId = id ?: 0,
        title = title,
        subtitle = subtitle,
        description = description,
        heroImageUrl = heroImageUrl,
        imageUrl = imageUrl,
        airTimeStart = onAirTime?.start,
        airTimeEnd = onAirTime?.end,
        airTimeWeekDay = onAirTime?.days,
        backgroundImageUrl = backgroundImageUrl
    )
