/*
 * Maps a show profile response, defaulting a null id to 0 and a null sort order to 1000. All three
 * air-time fields are null when onAirTime is missing.
 */
package podcast

import com.lormeria.bardeen.feature.podcastv2.domain.network.ShowProfileResponse

fun ShowProfileResponse.toShowProfile() = ShowProfile(
    showId = this.id ?: 0L,
    sortOrder = this.sortOrder ?: 1000L,
    title = this.title,
    subtitle = this.subtitle,
    description = this.description,
    heroImageUrl = this.heroImageUrl,
    imageUrl = this.imageUrl,
    airTimeStart = onAirTime?.start,
    airTimeEnd = onAirTime?.end,
    airTimeWeekDay = onAirTime?.days,
    pushNotificationTopic = this.pushNotificationTopic
)
