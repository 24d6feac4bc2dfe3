/*
 * Wires the Today feature into Koin as three modules: view models and navigation, the use cases
 * and formatters behind them, and background workers with the repositories and API they use. Most
 * layers share the NewsRepository bound under the TodayResponse qualifier in coroutineWorker, so
 * that binding must stay loaded for TodayUiUseCase, AudioUseCase, CategoryNewsListViewModel and
 * TodayDownloadWorker to resolve. The BEAN_ string qualifiers are not defined in these modules, so
 * Koin fails when resolving them if no other loaded module supplies them.
 */
package app.di

import androidx.work.WorkerParameters
import bible.BibleHomeViewModel
import app.today.carousel.TodayCarouselUseCase
import repository.CategoryRepository
import repository.TheWordRepository as SyncService
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.feature.today.domain.today.TodayDownloadWorker
import app.evvanor.AlertActionListener
import app.evvanor.TodayClickHandler
import app.evvanor.TodayDirectionsNavigator
import app.evvanor.TodayNavigator
import app.evvanor.TodayViewModel
import unstructured.NewsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.theword.TheWordViewModel
import app.today.carousel.AudioUseCase
import app.today.carousel.DevotionDateFormatter
import app.today.carousel.DevotionUseCase
import app.today.carousel.EvvaNorUseCase as EvvaNorProvider
import app.today.carousel.LiveVideoUseCase
import app.today.carousel.PerspectiveUseCase
import app.today.carousel.ExtrasUseCase as TodayAdFactory
import app.today.carousel.TodayCarouselFactory
import app.today.carousel.TodayUiUseCase
import app.jalvero.CategoryNewsListViewModel
import app.time.RelativeTimeFormatter
import java.time.ZonedDateTime

/**
 * The constructor is private, so instances come only from create.
 */
class AppModules private constructor() {
    val todayViewModel = module {
        viewModel {
            TodayViewModel(
                audioStateBroadcaster = get(),
                todayUiUseCase = get()
            )
        }
        viewModel {
            CategoryNewsListViewModel(
                get(),
                get(named<TodayResponse>()),
                get(named("BEAN_AD_ID")),
                get(named("BEAN_ADS_ENABLED")),
                get(named("BEAN_AD_PLACEHOLDER_RES_LARGE")),
                get(named("BEAN_NEWS_REPOSITORY"))
            )
        }
        viewModel { TheWordViewModel(get(), get(), get()) }
        factory<TodayNavigator> { TodayDirectionsNavigator() }
        // Callers must pass the listener as a parameter; each request builds a new
        // TodayClickHandler around it.
        factory { (listener: AlertActionListener) ->
            TodayClickHandler(get(), get(), listener)
        }
        viewModel { BibleHomeViewModel(get(), get(), get(), get()) }
    }

    val dataModule = module {
        factory {
            TodayUiUseCase(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named<TodayResponse>()),
                get(),
                get()
            )
        }
        factory { AudioUseCase(
            context = androidContext(),
            subscriptionDao = get(),
            todayRepository = get(named<TodayResponse>()),
            showEpisodeDao = get()
        ) }
        factory { DevotionUseCase(get(), get(), get()) }
        factory { TodayAdFactory(get(named("BEAN_AD_PLACEHOLDER_RES_LARGE"))) }
        factory { PerspectiveUseCase(get(), get(), get()) }
        // Bound as single, so every consumer shares one TodayCarouselUseCase, unlike the factories
        // around it.
        single { TodayCarouselUseCase() }
        factory { RelativeTimeFormatter() }
        // ZonedDateTime.now() runs each time this factory is resolved, so each formatter measures
        // relative times from its own injection moment. It also builds its RelativeTimeFormatter
        // directly instead of using the factory above.
        factory<DevotionDateFormatter> { DevotionDateFormatter(androidContext(), RelativeTimeFormatter(ZonedDateTime.now())) }
        factory { TodayCarouselFactory() }
        factory { EvvaNorProvider() }
        factory { LiveVideoUseCase() }
    }


    val coroutineWorker = module {
        // WorkManager supplies workerParams through Koin's worker factory; the remaining get()
        // calls are matched by parameter type.
        worker { (workerParams: WorkerParameters) -> com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingDownloadWorker(get(), workerParams, get(), get(), get()) }
        worker { (workerParams: WorkerParameters) ->
            TodayDownloadWorker(
                get(),
                workerParams,
                workerTracker = get(),
                apiService = get (),
                categoryRepository = get(),
                theWordRepository = get(),
                todayRepository = get(named<TodayResponse>())
            )
        }
        // Repository stored under the canonical name of the response type
        factory(named<TodayResponse>()) {
            // Receives both the response class and its canonical name, under the same
            // TodayResponse qualifier that consumers request.
            NewsRepository(
                get(),
                TodayResponse::class.java,
                TodayResponse::class.java.canonicalName.toString()
            )
        }
        // Bound as single, so every consumer shares one DateFormatUseCase.
        single { playback.DateFormatUseCase() }
        // Builds a NowPlayingApi from the Retrofit instance named for snake-case Gson, creating a
        // new proxy on each resolution.
        factory { get<retrofit2.Retrofit>(named("BEAN_RETROFIT_GSON_SNAKE_CASE")).create(app.playback.NowPlayingApi::class.java) }
        factory { CategoryRepository(get()) }
        factory { SyncService(get()) }
    }

    /**
     * Returns all three modules so they can be loaded together at Koin startup.
     */
    fun getModules() = listOf(
        coroutineWorker,
        dataModule,
        todayViewModel
    )

    companion object {
        fun create() = AppModules()
    }
}
