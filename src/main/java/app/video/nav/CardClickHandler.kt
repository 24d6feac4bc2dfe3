/*
 * Routes a tap on a video-home card either to a show profile screen or to playback. onCardClick
 * matches the card model's subtype, records an analytics event for most playable cards and then
 * calls openShow or openPage. openShow navigates with a show id, and openPage hands the media to
 * the hosting fragment. The class keeps no state, so each call depends only on its arguments.
 */
package app.video.nav

import androidx.fragment.app.Fragment
import app.navigation.MainDirections
import app.audio.AudioActivity
import app.navigation3.AnalyticsHost
import app.navigation4.navigateFromFragment
import app.tracking.VisionAnalyticsEventManager
import logging.Logger
import videohome.VideoHomeAdapter

class CardClickHandler {
    fun onCardClick(fragment: Fragment, model: VideoHomeAdapter.CardModel, analyticsManager: VisionAnalyticsEventManager) {
        // Card subtypes not matched below are only logged, and nothing opens.
        when (model) {
            is VideoHomeAdapter.CardModel.FeaturedCardModel -> {
                val video = model.videoFeatured
                // The flags are checked in order: show, then live, then video. A featured item
                // flagged both show and live opens the show profile, and one with no flag set does
                // nothing.
                when {
                    // A missing showId becomes 0, and navigation still goes ahead with that id.
                    video.isShow -> openShow(fragment, video.showId ?: 0)
                    video.isLive -> {
                        analyticsManager.trackLiveVideoPlay(video.title)
                        // Only this live branch passes a section, taken from the subtitle. The
                        // other branches leave it null, so it reaches the player as an empty
                        // string.
                        openPage(fragment, video.title, video.mediaUrl, isLive = true, section = video.subtitle, preRollAdUrl = video.preRollAdUrl)
                    }

                    video.isVideo -> {
                        analyticsManager.trackFeaturedVideo(video.title)
                        openPage(fragment, video.title, video.mediaUrl, isLive = false, preRollAdUrl = video.preRollAdUrl)
                    }
                }
            }

            is VideoHomeAdapter.CardModel.AllVideosCardModel -> {
                val video = model.showVideo
                analyticsManager.trackAllVideosPlay(video.title)
                // The all-videos and catch-up branches pass the video's own isLive flag and differ
                // only in the analytics event they record.
                openPage(fragment, video.title, video.mediaUrl, video.isLive, showName = video.showName, preRollAdUrl = video.preRollAdUrl)
            }

            is VideoHomeAdapter.CardModel.CatchUpCardModel -> {
                val video = model.showVideo
                analyticsManager.trackWhileAwayVideoPlay(video.title)
                openPage(fragment, video.title, video.mediaUrl, video.isLive, showName = video.showName, preRollAdUrl = video.preRollAdUrl)
            }

            is VideoHomeAdapter.CardModel.ExploreShowsCardModel -> {
                val profile = model.elteTor
                // If the profile is null, the show profile still opens, with id 0.
                openShow(fragment, profile?.showId ?: 0)
            }

            is VideoHomeAdapter.CardModel.ShowSectionsCardModel -> {
                val video = model.showVideo
                analyticsManager.trackVideoPlay(video?.title)
                // showVideo may be null here. The call then still goes to openPage with an empty
                // title and url, isLive false and no ad URL, so it takes the playMedia path.
                openPage(fragment, video?.title ?: "", video?.mediaUrl ?: "", video?.isLive ?: false, showName = video?.showName, preRollAdUrl = video?.preRollAdUrl)
            }

            else -> Logger.log("Click not implemented card $model")
        }
    }

    fun openShow(fragment: Fragment, showId: Long) {
        // The show id is carried into the directions built by elteTorAction.
        fragment.navigateFromFragment(MainDirections.elteTorAction(showId))
    }

    /**
     * Only fragments that implement AnalyticsHost open anything. For any other fragment the call
     * is silently dropped. The section goes on as the category and the show name as the subtitle.
     */
    fun openPage(fragment: Fragment, title: String, url: String, isLive: Boolean, section: String? = null, showName: String? = null, preRollAdUrl: String? = null) {
        // A pre-roll ad (an IMA ad tag) goes to the player with the video.
        if (preRollAdUrl != null && fragment is AnalyticsHost) return (fragment.navigator as? AudioActivity)?.playVideo(url, title, isLive, showName ?: "", preRollAdUrl) ?: Unit
        (fragment as? AnalyticsHost)?.playMedia(url, title, isLive, false, section ?: "", showName ?: "")
    }
}
