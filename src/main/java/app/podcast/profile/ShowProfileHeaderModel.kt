package app.podcast.profile

import app.recycler.ViewModel
import app.recycler.ViewType

/**
 * Header data for a show profile. The defaults give an empty header, which the view holder binds
 * when it gets no model of this type.
 */
data class ShowProfileHeaderModel(
    val showId: Long = 0,
    val title: String = "",
    val subtitle: String = "",
    val showTime: String = "",
    val showDescription: String = "",
    val imageUrl: String = "",

    /**
     * Iff the show can be subscribed, what is it
     * subscribe topic?
     */
    val firebaseTopic: String? = null,

    /**
     * If the show is subscribed, should the
     * "Subscribe" button be shown, or the
     * "Unsubscribe" button?
     */
    val isSubscribed: Boolean = false
): ViewModel.IdentityModel() {

    override val viewType: ViewType
        get() = ShowHeaderType
}
