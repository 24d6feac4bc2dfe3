package app.di4

import android.content.Context
import androidx.work.WorkerParameters
import app.adstyle.AdItemStyle
import app.podcast5.PodcastApi as PodcastsV2Api
import app.playback.notification2.ChapterAudioMapping
import app.listen.ListenContactActions
import app.listen.LiveListenAdLoader as LargeAdConfig
import app.notification2.AudioNotificationDataStreaming
import app.playback.notification2.toPlaybackNotification as toAudioNotificationData
import app.player.control.FourierPlayerBridge
import app.player.control.FourierPlayerControls
import app.player.control.ListenerRegistrar
import app.carousel.PodcastSearchService
import app.carousel.PodcastSearchViewModel
import app.episode.dao.PodcastFeaturedDao
import app.episode.dao.EpisodeSubscriptionDao
import app.episode.dao.ShowCategoryDao
import app.episode.dao.ShowEpisodeDao
import app.episode.dao.ShowProfileDao
import app.episode.dao.ShowSectionDao
import app.podcast.profile.AbstractPodcastV2ShowProfileViewModel as ShowProfileViewModel
import app.podcast.profile.TimeFormatHelper
import app.podcast.persistence.PodcastV2Grunt
import app.podcast.showlist.PodcastV2ShowListViewModel
import app.podcast4.NotificationDataBuilder
import app.podcast4.PodcastMediaPlayer
import playback.PlaybackReporter
import app.today.PodcastV2HomeViewModel
import unstructured.NewsRepository
import app.podcast.profile.PodcastV2ShowProfileViewModel as PodcastShowProfileViewModel
import app.podcast.SubscriptionViewModel
import app.today.ItemStyle
import app.today.SearchQueryProvider
import app.faraday.search.VoiceSearchHelper
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2Database
import com.lormeria.bardeen.feature.podcastv2.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.bardeen.feature.podcastv2.domain.work.PodcastDownloadWorker
import com.lormeria.vision.core_data.domain.server.TodayResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Holds the app's Koin modules as private properties and hands them out together through
 * getModules. The private constructor means instances come only from create.
 */
class BardeenKoinModule private constructor() {
    private val storageModule: Module =
        module {
        }

    /**
     * Declares the view models and the notification builder they share. Three view-model
     * definitions call getStreamAfterPlaylist, so creating any of them makes the resolving thread
     * wait for the TodayResponse repository's first emission.
     */
    private val viewModelModule: Module =
        module {
            // A factory, so each get<NotificationDataBuilder>() returns a new builder and every
            // view model receives its own instance.
            factory<NotificationDataBuilder> { NotificationDataBuilder() }
            viewModel {
                val showSectionDao = get<ShowSectionDao>()
                val showProfileDao = get<ShowProfileDao>()
                val showEpisodeDao = get<ShowEpisodeDao>()
                val episodeSubscriptionDao = get<EpisodeSubscriptionDao>()
                val podcastFeaturedDao = get<PodcastFeaturedDao>()
                val showCategoryDao = get<ShowCategoryDao>()
                val searchQueryProvider = get<SearchQueryProvider>()
                val itemStyle = get<ItemStyle>()
                val notificationDataBuilder = get<NotificationDataBuilder>()
                // The repository is looked up by the TodayResponse type qualifier, not by type
                // alone. The result is null when the first emission is null or has no listen
                // entries.
                val streamAfterPlaylist = getStreamAfterPlaylist(get(named<TodayResponse>()))
                val listenerRegistrar = get<ListenerRegistrar>()
                // Arguments are positional and must match the constructor order: the category DAO
                // goes before the episode DAO although it was fetched later, and the literal null
                // sits between streamAfterPlaylist and listenerRegistrar.
                PodcastV2HomeViewModel(
                    showSectionDao,
                    showProfileDao,
                    showCategoryDao,
                    showEpisodeDao,
                    episodeSubscriptionDao,
                    podcastFeaturedDao,
                    searchQueryProvider,
                    itemStyle,
                    notificationDataBuilder,
                    streamAfterPlaylist,
                    null,
                    listenerRegistrar
                )
            }
            // Bound under the abstract profile view-model type, so anyone asking for
            // ShowProfileViewModel receives a PodcastShowProfileViewModel.
            viewModel<ShowProfileViewModel> {
                val showProfileDao = get<ShowProfileDao>()
                val episodeSubscriptionDao = get<EpisodeSubscriptionDao>()
                val timeFormatHelper = get<TimeFormatHelper>()
                val listenerRegistrar = get<ListenerRegistrar>()
                val notificationDataBuilder = get<NotificationDataBuilder>()
                val streamAfterPlaylist = getStreamAfterPlaylist(get(named<TodayResponse>()))
                PodcastShowProfileViewModel(
                    showProfileDao,
                    episodeSubscriptionDao,
                    timeFormatHelper,
                    notificationDataBuilder,
                    streamAfterPlaylist,
                    null,
                    listenerRegistrar
                )
            }
            // Every argument except the stream value and the literal true is resolved by Koin from
            // the constructor's parameter types, so each of those types needs a definition in a
            // loaded module.
            viewModel {
                SubscriptionViewModel(
                    get(),
                    get(),
                    get(),
                    getStreamAfterPlaylist(get(named<TodayResponse>())),
                    true,
                    get()
                )
            }
            viewModel { PodcastV2ShowListViewModel(get(), get()) }
            viewModel { PodcastSearchViewModel(get(), get()) }
        }

    private val profileModule: Module =
        module {
        }

    /**
     * Several definitions here read named values (ad id, ads flag, placeholder resources, a
     * Retrofit instance) that no module in this class declares, so resolution fails unless another
     * loaded module supplies them.
     */
    private val podcastModule: Module =
        module {
            // Each resolution returns a new anonymous provider with fixed values: searchQuery is
            // always "primary", and loadSuggestions returns "vic" without suspending.
            factory<SearchQueryProvider> {
                object : SearchQueryProvider {
                    override val searchQuery: String = "primary"

                    override suspend fun loadSuggestions(): String = "vic"
                }
            }
            // Uses the regular placeholder qualifier. The large-ad config in miscModule shares the
            // same id and enabled qualifiers but uses the _LARGE placeholder.
            factory<ItemStyle> {
                AdItemStyle(
                    get(named("BEAN_AD_ID")),
                    get(named("BEAN_ADS_ENABLED")),
                    get(named("BEAN_AD_PLACEHOLDER_RES"))
                )
            }
            // WorkManager's WorkerParameters arrive through Koin's parameter destructuring. They
            // fill the fourth constructor slot here and the second slot in the next worker.
            worker { (workerParameters: WorkerParameters) ->
                PodcastsV2DownloadWorker(get(), get(), get(), workerParameters, get())
            }
            worker { (workerParameters: WorkerParameters) ->
                PodcastDownloadWorker(get(), workerParameters, get())
            }
            // Each resolution calls create on the Retrofit instance qualified as
            // BEAN_RETROFIT_GSON_SNAKE_CASE, producing a new implementation of the API interface.
            factory<PodcastsV2Api> {
                get<Retrofit>(named("BEAN_RETROFIT_GSON_SNAKE_CASE")).create(PodcastsV2Api::class.java)
            }
            // Nine dependencies are resolved by type, followed by a trailing false flag.
            factory { PodcastV2Grunt(get(), get(), get(), get(), get(), get(), get(), get(), get(), false) }
            factory { TimeFormatHelper(get()) }
            factory { PodcastSearchService(get(), get()) }
        }

    /**
     * Every DAO factory below fetches the database from the container, so each DAO lookup calls
     * its accessor on the same single database instance.
     */
    private val podcastV2PersistenceModule: Module =
        module {
            // The single block runs on first resolution. runBlocking makes the resolving thread
            // wait until the suspending factory returns.
            single {
                runBlocking {
                    PodcastsV2Database.factory(get(), get(), get(), isAudioGaia = false)
                }
            }
            // Each resolution creates a new loader bound to the same fixed asset path.
            factory { PodcastsV2Database.OfflineDataLoader(get(), "offlineAssetCache/listen.json") }
            factory { get<PodcastsV2Database>().flagDao() }
            factory { get<PodcastsV2Database>().podcastDao() }
            factory { get<PodcastsV2Database>().downloadDao() }
            factory { get<PodcastsV2Database>().chapterDao() }
            factory { get<PodcastsV2Database>().playbackDao() }
            factory { get<PodcastsV2Database>().subscriptionDao() }
            factory { get<PodcastsV2Database>().queueDao() }
            factory { get<PodcastsV2Database>().episodeDao() }
        }

    private val playerModule: Module =
        module {
            // Each lookup builds a new PodcastMediaPlayer wrapped around a new
            // FourierPlayerControls made from two container dependencies.
            factory<FourierPlayerBridge> {
                PodcastMediaPlayer(get(), FourierPlayerControls(get(), get()))
            }
            // Because the bridge is a factory, each reporter receives its own fresh player
            // instance.
            viewModel { PlaybackReporter(get<FourierPlayerBridge>(), get(), get()) }
        }

    private val miscModule: Module =
        module {
            // The constructor takes the flag first, then the id, then the resource, so the order
            // differs from the order of the lookups above.
            factory {
                val adId = get<Int>(named("BEAN_AD_ID"))
                val adsEnabled = get<Boolean>(named("BEAN_ADS_ENABLED"))
                val placeholderRes = get<Int>(named("BEAN_AD_PLACEHOLDER_RES_LARGE"))
                LargeAdConfig(adsEnabled, adId, placeholderRes)
            }
            // single keeps one VoiceSearchHelper for the container's lifetime.
            single { VoiceSearchHelper() }
            factory { ListenContactActions(get()) }
        }

    /**
     * Builds a new list on every call, so callers can change it without affecting the stored
     * module properties.
     */
    fun getModules(): List<Module> {
        val modules = mutableListOf(
            storageModule,
            viewModelModule,
            podcastModule,
            podcastV2PersistenceModule,
            profileModule,
            playerModule,
            miscModule
        )
        return modules
    }

    /**
     * Blocks until the repository emits, then maps the first listen entry of the response, if any.
     */
    private fun getStreamAfterPlaylist(repository: NewsRepository<TodayResponse>): AudioNotificationDataStreaming? =
        runBlocking {
            // first() suspends until the repository emits once. Each null-safe step yields null
            // for a null response, a null list or an empty list. Otherwise only the first entry is
            // converted with the STREAM mapping: with three entries, element 0 is mapped and the
            // other two are ignored.
            repository.observe().first()
                ?.listenList
                ?.takeIf { it.isNotEmpty() }
                ?.first()
                ?.toAudioNotificationData(ChapterAudioMapping.STREAM)
        }

    companion object {
        /**
         * Each call returns a new instance, whose module properties are newly built Module
         * objects.
         */
        fun create(): BardeenKoinModule = BardeenKoinModule()
    }
}
