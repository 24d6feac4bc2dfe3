/*
 * Builds the metadata tree a car media browser shows, from three live sources: recent subscribed
 * episodes, saved show profiles and the observed today response. buildRootMenu fills the "/" entry
 * with three fixed categories whose media IDs are also keys of childrenByParent. getAllData fills
 * those keys, plus one key per show ID, whenever any source emits. getAllDataFlow instead flattens
 * the same items into the shared items list. Both flows change state held by the instance, so each
 * emission overwrites and re-emits the same map or list.
 */
package app.media

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowProfileDao
import unstructured.NewsRepository
import au.org.vision.R
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AndroidAutoMediaItemsUseCase(
    private val context: Context,
    private val todayRepository: NewsRepository<TodayResponse>,
    private val showProfileDao: ShowProfileDao,
    private val subscriptionDao: EpisodeSubscriptionDao
) {

    private val drawableUriPrefix =
        "android.resource://${context.packageName}/drawable/"

    /**
     * Maps a parent media ID to its children: "/" to the root categories, the three category IDs
     * to their items, and each show ID as a string to that show's episodes. Each emission replaces
     * entries rather than merging into them.
     */
    private val childrenByParent = mutableMapOf<String, MutableList<MediaMetadataCompat>>()
    /**
     * Flat list rebuilt by getAllDataFlow; it is cleared at the start of every emission, and the
     * list itself is the emitted value.
     */
    val items = mutableListOf<MediaMetadataCompat>()

    /**
     * Rebuilds the root first. Then, on each emission from any of the three combined flows, it
     * rewrites the category and per-show children and emits the same map instance. combine emits
     * nothing until every source has emitted at least once.
     */
    fun getAllData(): Flow<Map<String, MutableList<MediaMetadataCompat>>> {
        buildRootMenu()
        return combine(
            getMyEpisodes(),
            showProfileDao.getProfiles(),
            todayRepository.observe(),
        ) { myEpisodes, shows, todayResponse ->
            val listen = todayResponse?.listenList ?: listOf()
            childrenByParent["__LISTEN__"] =
                listen.map { listenResponse ->
                    MediaMetadataCompat.Builder()
                        .populateFromListenResponse(listenResponse)
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                            listenResponse.squareImage
                        )
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                            listenResponse.squareImage
                        )
                        .build()
                }.toMutableList()
            childrenByParent["__MY_EPISODES__"] = myEpisodes


            // Each show becomes a child of Podcasts whose media ID is the show ID string. That is
            // the same key its episodes are stored under below, which links a show to its episode
            // list.
            val podcasts = shows.map { show ->
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, show.showId.toString())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, show.title)
                    .putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        show.imageUrl
                    )
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, show.subtitle)
                    .putLong(
                        "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS",
                        1L
                    )
                    .build()
            }
                .toMutableList()
            childrenByParent["__PODCASTS__"] = podcasts

            shows.forEach { show ->
                val episodes = subscriptionDao.getEpisodesForShow(show.showId).first()
                // Per-show episodes carry "__PODCASTS__" in the compilation key; recent episodes
                // from getMyEpisodes do not.
                val episodeMetas = episodes?.map { episode ->
                    MediaMetadataCompat.Builder()
                        .populateFromShowEpisode(episode)
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                            episode.episode.imageUrl
                        )
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                            episode.episode.imageUrl
                        )
                        .putString(MediaMetadataCompat.METADATA_KEY_COMPILATION, "__PODCASTS__")
                        .build()
                }?.toMutableList()
                // A null episode list stores nothing, so any entry saved for that show by an
                // earlier emission stays in the map.
                if (episodeMetas != null) {
                    childrenByParent[show.showId.toString()] = episodeMetas
                }
            }
            childrenByParent
        }
    }

    /**
     * Uses the same three sources as getAllData but emits one flat list: listen items, then recent
     * episodes, then every show's episodes in show order. Neither the root categories nor the show
     * entries themselves are included.
     */
    fun getAllDataFlow(): Flow<List<MediaMetadataCompat>> {
        buildRootMenu()
        return combine(
            getMyEpisodes(),
            showProfileDao.getProfiles(),
            todayRepository.observe(),
        ) { myEpisodes, shows, todayResponse ->
            items.clear()
            items.addAll(
                todayResponse?.listenList?.map { listenResponse ->
                    MediaMetadataCompat.Builder()
                        .populateFromListenResponse(listenResponse)
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                            listenResponse.squareImage
                        )
                        .putString(
                            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                            listenResponse.squareImage
                        )
                        .build()
                }.orEmpty()
            )
            myEpisodes.forEach {
                items.add(it)
            }
            // map is used only to call items.add for each episode and its result is discarded; a
            // null episode list adds nothing.
            shows.forEach { show ->
                subscriptionDao.getEpisodesForShow(show.showId).first()?.map { episode ->
                    items.add(
                        MediaMetadataCompat.Builder()
                            .populateFromShowEpisode(episode)
                            .putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                                episode.episode.imageUrl
                            )
                            .putString(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                episode.episode.imageUrl
                            )
                            .putString(
                                MediaMetadataCompat.METADATA_KEY_COMPILATION,
                                "__PODCASTS__"
                            )
                            .build()
                    )
                }
            }
            items
        }
    }

    /**
     * Turns the DAO's recent episodes, requested with 100 as the argument, into metadata with the
     * episode image as both display icon and album art. The result is converted to a MutableList
     * so getAllData can store it in childrenByParent directly.
     */
    fun getMyEpisodes() = subscriptionDao
        .getRecentEpisodes(100)
        .map {
            it.map { episode ->
                MediaMetadataCompat.Builder()
                    .populateFromShowEpisode(episode)
                    .putString(
                        MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                        episode.episode.imageUrl
                    )
                    .putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        episode.episode.imageUrl
                    )
                    .build()
            }
        }
        .map { it.toMutableList() }

    /**
     * Clears any existing root list and refills it in place. getOrPut keeps that instance if
     * present, otherwise it creates one. Repeated calls, one per getAllData or getAllDataFlow
     * call, therefore keep exactly three entries instead of appending duplicates. The order is
     * Listen, My episodes, Podcasts.
     */
    fun buildRootMenu() {
        childrenByParent["/"]?.clear()
        val rootList = childrenByParent.getOrPut("/") { mutableListOf() }


        val liveMeta = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__LISTEN__")
            .putString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                context.getString(R.string.android_auto_listen)
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "$drawableUriPrefix${context.resources.getResourceEntryName(R.drawable.ic_android_auto_live_listen)}"
            )
            .putLong(
                "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS",
                1L
            )
            .build()
        rootList.add(liveMeta)

        val myEpisodes = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__MY_EPISODES__")
            .putString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                context.getString(R.string.android_auto_my_episodes)
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "$drawableUriPrefix${context.resources.getResourceEntryName(R.drawable.ic_android_auto_my_episodes)}"
            )
            .putLong(
                "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS",
                1L
            )
            .build()
        rootList.add(myEpisodes)

        val podcastsMeta = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__PODCASTS__")
            .putString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                context.getString(R.string.android_auto_podcasts)
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "$drawableUriPrefix${context.resources.getResourceEntryName(R.drawable.ic_android_auto_podcasts)}"
            )
            .putLong(
                "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS",
                1L
            )
            .build()
        rootList.add(podcastsMeta)
    }
}
