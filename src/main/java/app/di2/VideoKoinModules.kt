/*
 * Builds the two Koin modules for the video feature: a persistence module binding one shared
 * VideoDatabase, the DAOs it hands out, preferences, the Retrofit feed service, a persister, a
 * download worker and a schedule time formatter, and a UI module binding ViewModels and list
 * adapters on top of them. Each binding is declared by a local helper that is called right after
 * it is defined, and all helpers write into the Module passed in by the module DSL. Only the
 * database is a single; most other bindings are factories, so each request gets a new object. UI
 * bindings resolve persistence bindings by type at creation time, so both modules must be loaded
 * into the same container.
 */
package app.di2

import android.content.Context
import androidx.work.WorkerParameters
import app.preferences.BaseSharedPreferences
import app.preferences.VisionPreferences
import app.schedule.ScheduleTimeFormatter
import app.search.SearchModelAdapter
import app.search.VideoSearchModelAdapter
import app.search.VideoSearchViewModel
import app.worker.WorkerTracker
import app.data.dao.ExploreSectionDao
import app.data.dao.ShowSectionStore
import app.data.dao.VideoDao
import app.data.dao.VideoFeaturedDao
import app.data.dao.ElteTorDao
import app.data.dao.VideoShowSectionDao
import app.video.feed.VideoFeedApi
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDatabase
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import video.sync.VideoPersister
import videohome.AllVideosModelAdapter
import videohome.ShowSectionUseCase
import videohome.ShowsModelAdapter
import videohome.VideoCatchUpModelAdapter
import videohome.VideoExploreShowsModelAdapter
import videohome.VideoFeaturedModelAdapter
import videohome.VideoHomeAdapter
import videohome.VideoHomeViewModel
import videohome.VideoShowsSectionModelAdapter
import telriza.SeeAllExploreShowsModelAdapter
import telriza.SeeAllVideosModelAdapter
import telriza.TelriZaAdapter
import telriza.TelriZaViewModel
import eltetor.AllVideosShowProfileModelAdapter
import eltetor.ShowElteTorModelAdapter
import eltetor.ElteTorAdapter
import eltetor.ElteTorViewModel

/**
 * The private constructor leaves create() as the only way to get an instance; both module
 * properties run their DSL blocks during construction, which registers definitions but creates no
 * instances until something resolves them.
 */
class VideoKoinModules private constructor() {
    private val persistenceModule: Module = module { PersistenceModule.defineModule(this) }
    private val uiModule: Module = module { UiModule.defineModule(this) }

    /**
     * A new list is built on each call, but it always holds the same two Module objects of this
     * instance, persistence first.
     */
    fun getModules() = listOf(persistenceModule, uiModule)

    companion object {
        fun create() = VideoKoinModules()
    }

    private object PersistenceModule {
        /**
         * Kotlin requires a local function to be declared before it is called, which is why each
         * definition and its call alternate through this block.
         */
        fun defineModule(module: Module) {
            fun defineVideoDatabase(koinModule: Module) {
                // As a single, the database is built once, on first resolution; runBlocking makes
                // that first resolving thread wait until the block finishes, so whichever call
                // first asks for a DAO bears the full build cost.
                koinModule.single<VideoDatabase> {
                    runBlocking {
                        val context = get<Context>()
                        val dataLoader = get<VideoDatabase.OfflineDataLoader>()
                        val workerTracker = get<WorkerTracker>()
                        VideoDatabase.factory(
                            context = context,
                            offlineDataLoader = dataLoader,
                            workerTracker = workerTracker
                        )
                    }
                }
            }
            defineVideoDatabase(koinModule = module)

            fun defineJsonDataLoader(koinModule: Module) {
                // A factory, so each resolution gets a new loader; in this module only the
                // VideoDatabase single asks for one, so it is built once alongside the database.
                koinModule.factory {
                    VideoDatabase.OfflineDataLoader(
                        context = get(),
                        offlineDataPath = "offlineAssetCache/video.json"
                    )
                }
            }
            defineJsonDataLoader(koinModule = module)

            fun defineElteTorDao(koinModule: Module) {
                // Each DAO factory from here on asks for the same VideoDatabase single and returns
                // the object that database hands back, so no DAO binding opens a second database;
                // the bound type comes from the type argument, for example ElteTorDao is served by
                // prepopulateDao().
                koinModule.factory<ElteTorDao> {
                    get<VideoDatabase>().prepopulateDao()
                }
            }
            defineElteTorDao(koinModule = module)

            fun defineVideoDao(koinModule: Module) {
                koinModule.factory<VideoDao> {
                    get<VideoDatabase>().assetDao()
                }
            }
            defineVideoDao(koinModule = module)

            fun defineVideoShowSectionDao(koinModule: Module) {
                koinModule.factory<VideoShowSectionDao> {
                    get<VideoDatabase>().metadataDao()
                }
            }
            defineVideoShowSectionDao(koinModule = module)

            fun defineVideoFeaturedDao(koinModule: Module) {
                koinModule.factory<VideoFeaturedDao> {
                    get<VideoDatabase>().downloadDao()
                }
            }
            defineVideoFeaturedDao(koinModule = module)

            fun defineVideoExploreSectionDao(koinModule: Module) {
                koinModule.factory<ExploreSectionDao> {
                    get<VideoDatabase>().cacheDao()
                }
            }
            defineVideoExploreSectionDao(koinModule = module)

            fun defineVideoShowSectionStoreInterface(koinModule: Module) {
                koinModule.factory<ShowSectionStore> {
                    get<VideoDatabase>().settingsDao()
                }
            }
            defineVideoShowSectionStoreInterface(koinModule = module)

            fun defineVideoSharedPrefs(koinModule: Module) {
                koinModule.factory<BaseSharedPreferences> {
                    // Whatever the container provides for VisionPreferences is handed out under
                    // the BaseSharedPreferences type; the cast throws ClassCastException at
                    // resolution if that object is not a BaseSharedPreferences.
                    get<VisionPreferences>() as BaseSharedPreferences
                }
            }
            defineVideoSharedPrefs(koinModule = module)

            fun defineVideoFeedApi(koinModule: Module) {
                koinModule.factory<VideoFeedApi> {
                    // The Retrofit instance must be registered under this exact qualifier string;
                    // since this is a factory, create() runs on each resolution and returns a new
                    // VideoFeedApi proxy.
                    val qualifier = named("BEAN_RETROFIT_GSON_SNAKE_CASE")
                    get<Retrofit>(qualifier)
                        .create(VideoFeedApi::class.java)
                }
            }
            defineVideoFeedApi(koinModule = module)

            fun defineVideoPersister(koinModule: Module) {
                koinModule.factory {
                    // Each argument is resolved by its declared parameter type, so any DAO it
                    // takes comes from the factories above and is backed by the same database
                    // single.
                    VideoPersister(
                        videoDatabase = get(),
                        elteTorDao = get(),
                        showVideoDao = get(),
                        videoShowSectionDao = get(),
                        featuredDao = get(),
                        videoExploreShowSectionDao = get(),
                        videoTodayFeaturedDao = get()
                    )
                }
            }
            defineVideoPersister(koinModule = module)

            fun defineVideoDownloadWorker(koinModule: Module) {
                // The WorkerParameters are destructured from the parameters Koin's WorkManager
                // factory passes in when WorkManager creates this worker; the other four arguments
                // are resolved by type from the container.
                koinModule.worker { (parameters: WorkerParameters) ->
                    VideoDownloadWorker(
                        context = get(),
                        videoApiService = get(),
                        videoGrunt = get(),
                        params = parameters,
                        workerTracker = get()
                    )
                }
            }
            defineVideoDownloadWorker(koinModule = module)

            fun defineVideoScheduleTimeFormat(koinModule: Module) {
                koinModule.factory {
                    ScheduleTimeFormatter(
                        context = get()
                    )
                }
            }
            defineVideoScheduleTimeFormat(koinModule = module)
        }

    }

    private object UiModule {
        /**
         * The ViewModels use Koin's viewModel binding; the use case and adapters are factories, so
         * a screen that asks twice gets two separate instances.
         */
        fun defineModule(module: Module) {
            fun defineVideoHomeViewModel(koinModule: Module) {
                // viewModel ties the instance to its owner's ViewModel store, so this block runs
                // when an owner first needs the ViewModel rather than on each injection.
                koinModule.viewModel {
                    val prefs = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                        get<VisionPreferences>()}
                    // The lazy is read right away, so the preference is fetched during creation;
                    // runBlocking holds the creating thread until the last visit epoch seconds are
                    // returned.
                    val broadcastTimeEpochSeconds = runBlocking {
                        prefs.value.getLastVideoVisitEpochSeconds()
                    }

                    // These three values need definitions under these exact qualifier names with
                    // Int and Boolean types; a missing name or wrong type fails when the ViewModel
                    // is created, not when the module loads.
                    val placeholderAdId = get<Int>(named("BEAN_AD_ID"))
                    val isAdEnabled = get<Boolean>(named("BEAN_ADS_ENABLED"))
                    val residHolder = get<Int>(named("BEAN_AD_PLACEHOLDER_RES"))
                    // The region code is fixed to "vic" here. The last two arguments, 1 and null,
                    // are positional after named ones, which Kotlin accepts only while every named
                    // argument sits in its own declared position, so reordering the named
                    // arguments or the constructor parameters breaks this call.
                    VideoHomeViewModel(
                        regionCodeId = "vic",
                        broadcastTimeEpochSeconds = broadcastTimeEpochSeconds,
                        adIdRes = placeholderAdId,
                        isAdEnabled = isAdEnabled,
                        adPlaceholderRes = residHolder,
                        videoFeaturedDao = get(),
                        showVideoDao = get(),
                        exploreShowSectionDao = get(),
                        showProfileDao = get(),
                        videoShowSectionDao = get(),
                        1,
                        null
                    )
                }
            }
            defineVideoHomeViewModel(koinModule = module)

            fun defineVideoUseCase(koinModule: Module) {
                koinModule.factory {
                    ShowSectionUseCase(
                        showVideoDao = get(),
                        videoShowSectionDao = get()
                    )
                }
            }
            defineVideoUseCase(koinModule = module)

            fun defineTelriZaViewModel(koinModule: Module) {
                // showSectionUseCase comes from the factory above, so each TelriZaViewModel gets
                // its own use case over freshly resolved DAOs.
                koinModule.viewModel {
                    TelriZaViewModel(
                        showProfileDao = get(),
                        exploreShowSectionDao = get(),
                        videoShowSectionDao = get(),
                        showVideoDao = get(),
                        showSectionUseCase = get()
                    )
                }
            }
            defineTelriZaViewModel(koinModule = module)

            fun defineElteTorViewModel(koinModule: Module) {
                koinModule.viewModel {
                    // Dependencies are resolved into locals before the call; the ElteTorDao here
                    // is the one served by prepopulateDao() on the database single.
                    val videoDao = get<VideoDao>()
                    val showProfileDao = get<ElteTorDao>()
                    val placeholderAdId = get<Int>(named("BEAN_AD_ID"))
                    val isAdEnabled = get<Boolean>(named("BEAN_ADS_ENABLED"))
                    ElteTorViewModel(
                        showVideoDao = videoDao,
                        showProfileDao = showProfileDao,
                        adIdRes = placeholderAdId,
                        isAdEnabled = isAdEnabled
                        )
                }
            }
            defineElteTorViewModel(koinModule = module)

            fun defineTelriZaModelAdapter(koinModule: Module) {
                koinModule.factory {
                    // Both inner adapters are factories, so each TelriZaAdapter holds fresh,
                    // unshared instances.
                    TelriZaAdapter(
                        seeAllExploreShowsModelAdapter = get(),
                        seeAllVideosModelAdapter = get()
                    )
                }
            }
            defineTelriZaModelAdapter(koinModule = module)

            fun defineSeeAllExploreShowsModelAdapter(koinModule: Module) {
                koinModule.factory {
                    SeeAllExploreShowsModelAdapter()
                }
            }
            defineSeeAllExploreShowsModelAdapter(koinModule = module)

            fun defineSeeAllVideoModelAdapter(koinModule: Module) {
                koinModule.factory {
                    SeeAllVideosModelAdapter()
                }
            }
            defineSeeAllVideoModelAdapter(koinModule = module)

            fun defineShowElteTorModelAdapter(koinModule: Module) {
                koinModule.factory {
                    ShowElteTorModelAdapter(
                        dateHelper = get()
                    )
                }
            }
            defineShowElteTorModelAdapter(koinModule = module)

            fun defineAllVideosShowProfileModelAdapter(koinModule: Module) {
                koinModule.factory {
                    AllVideosShowProfileModelAdapter()
                }
            }
            defineAllVideosShowProfileModelAdapter(koinModule = module)

            fun defineElteTorModelAdapter(koinModule: Module) {
                koinModule.factory {
                    // Like TelriZaAdapter, each ElteTorAdapter gets two fresh inner adapters from
                    // the factories above on every resolution.
                    ElteTorAdapter(
                        allVideosShowProfileModelAdapter = get(),
                        showElteTorModelAdapter = get()
                    )
                }
            }
            defineElteTorModelAdapter(koinModule = module)
            // search
            fun defineVideoSearchModelAdapter(koinModule: Module) {
                // These no-argument adapters are factories, so every VideoHomeAdapter built below
                // receives its own instances of them.
                koinModule.factory { SearchModelAdapter() }
            }
            defineVideoSearchModelAdapter(koinModule = module)

            fun defineVideoShowSectionModelAdapter(koinModule: Module) {
                koinModule.factory { ShowsModelAdapter() }
            }
            defineVideoShowSectionModelAdapter(koinModule = module)

            fun defineAllVideosModelAdapter(koinModule: Module) {
                koinModule.factory { AllVideosModelAdapter() }
            }
            defineAllVideosModelAdapter(koinModule = module)

            fun defineVideoCatchUpModelAdapter(koinModule: Module) {
                koinModule.factory { VideoCatchUpModelAdapter() }
            }
            defineVideoCatchUpModelAdapter(koinModule = module)

            fun defineVideoExploreShowsModelAdapter(koinModule: Module) {
                koinModule.factory { VideoExploreShowsModelAdapter() }
            }
            defineVideoExploreShowsModelAdapter(koinModule = module)

            fun defineVideoFeaturedModelAdapter(koinModule: Module) {
                koinModule.factory { VideoFeaturedModelAdapter() }
            }
            defineVideoFeaturedModelAdapter(koinModule = module)

            fun defineVideoShowsSectionModelAdapter(koinModule: Module) {
                koinModule.factory { VideoShowsSectionModelAdapter() }
            }
            defineVideoShowsSectionModelAdapter(koinModule = module)

            fun defineVideoModelAdapter(koinModule: Module) {
                koinModule.factory {
                    // every section model adapter, including the search one, is resolved by its parameter type
                    VideoHomeAdapter(
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }
            }
            defineVideoModelAdapter(koinModule = module)

            fun defineSearchModelAdapter(koinModule: Module) {
                koinModule.factory {
                    // Resolving VideoHomeAdapter here builds a separate home adapter with its own
                    // section adapters, so this search adapter shares no adapter objects with any
                    // other VideoHomeAdapter.
                    VideoSearchModelAdapter(
                        videoHomeAdapter = get()
                    )
                }
            }
            defineSearchModelAdapter(koinModule = module)

            fun defineVideoSearchViewModel(koinModule: Module) {
                // Like the other ViewModels, it resolves its DAOs by parameter type from the
                // persistence factories, all backed by the one database single.
                koinModule.viewModel {
                    VideoSearchViewModel(
                        showProfileDao = get(),
                        showVideoDao = get()
                    )
                }
            }
            defineVideoSearchViewModel(koinModule = module)

        }
    }


}
