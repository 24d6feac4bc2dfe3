package app.podcast.profile

/**
 * The show profile screens' view model under the name their fragments use.
 */
typealias ShowProfileViewModel = AbstractPodcastV2ShowProfileViewModel
