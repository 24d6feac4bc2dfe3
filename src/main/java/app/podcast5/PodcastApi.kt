package app.podcast5

import com.lormeria.bardeen.feature.podcastv2.domain.network.PodcastV2Response
import uv.s_2
import wv.f_2

/**
 * Fetches the podcast feed, version two.
 */
interface PodcastApi {

    @f_2("/v2/feeds/podcasts.json")
    suspend fun fetchPodcasts(): s_2<PodcastV2Response>
}
