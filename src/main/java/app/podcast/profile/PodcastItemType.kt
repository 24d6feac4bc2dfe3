/*
 * Registers the podcast episode item layout as a recycler item view type.
 */
package app.podcast.profile

import app.recycler.ViewType
import app.resources.LayoutResources

object PodcastItemType: ViewType.Item(LayoutResources.podcastItem)
