/*
 * Defines a sealed card model whose episode variant carries identifiers, title, image and media
 * URLs, timing, and display flags with defaults.
 */
package app.podcast3

import android.graphics.Color
import app.notification2.AudioNotificationData
import ui.recycler.IdentityModel

sealed class PodcastCard : IdentityModel () {

    data class PodcastModelCard(
        val id: String,
        val showId: String,
        val title: String,
        val imageUrl: String,
        val datetime: Long,
        val length: Long,
        val url: String,
        val showDivider: Boolean = true,
        val showTopPadding: Boolean = true,
        val showSmallTopPadding: Boolean = true,
        val color: Int = DEFAULT_COLOR,
        val isShowImage: Boolean = true,
        val isPlaying: Boolean = false,
        val unplayedPercentageProgress: Float? = null,
        val audioNotificationData: AudioNotificationData? = null
    ) : PodcastCard() {

        /**
         * No-argument constructor: empty strings and 1 for datetime and length, all other fields
         * at their defaults.
         */
        constructor() : this("", "", "", "", 1, 1, "")

        companion object {
            // Parsed once per process and shared by every card.
            val DEFAULT_COLOR = Color.parseColor("#00A8FF")
        }

    }

}
