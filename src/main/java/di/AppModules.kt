/*
 * Declares the app's Koin modules. Most of these are named constants such as flags, server URLs
 * and resource ids. The rest bind concrete classes to the interfaces other packages resolve.
 * Nearly every binding is a factory, so each lookup builds a new instance. fromApiModules gathers
 * these modules together with the modules that other packages create. modules() returns only the
 * flags and repository modules.
 */
package di

import com.lormeria.bardeen.feature.domain.nowplaying.RefreshNowPlayingUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import androidx.navigation.NavDirections
import au.org.vision.R
import app.bible2.BibleHomeNavigation as BibleHomeActions
import bottombar.NavigationResolver
import channel.AppNotificationChannel
import com.lormeria.vision.core_data.domain.server.TodayResponse
import com.lormeria.vision.feature.bible.home.BibleHomeFragment
import com.lormeria.vision.ui.AppLandingActivity
import app.media.AndroidAutoMediaItemsUseCase
import app.media.AudioMediaService
import fourier.mediasession.FourierMediaSource
import app.pushnotification.PushHandler
import pushnotification.PushPayload as PushMessage
import app.notification.BaseNotificationChannel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import podcast.navigation.PodcastV2Navigator
import app.preferences.VisionPreferences
import user.profile.UserProfileViewModel
import app.push.CategoryDeeplinkHelper
import app.push.CategoryDisplayNotificationUseCase
import app.push.PushNotificationRouter
import app.push.UrlDeeplinkHelper
import app.push.URLsDisplayNotificationUseCase
import app.feature.settings.SettingsNavigator
import settingsnav.SettingsDirections
import app.toolbar.BottomBarTabMapper
import push.PushTopicUseCase
import app.notification.PodcastNotificationBuilder
import app.push.AppLandingIntentFactory
import bottombar2.AppBottomBarViewModel
import domain.SettingsProvider
import callback.Callback
import app.download.DownloadScheduler

class AppModules {

    val flagsModule = module {
        factory { RefreshNowPlayingUseCase(get()) }
        // PushTopicUseCase reads this flag through the same qualifier name, so renaming one side
        // breaks that lookup.
        factory(named("BEAN_IS_DEBUG_BUILD")) { false }
        factory(named("BEAN_CRASHLYTICS_ENABLED")) { true }
        factory(named("BEAN_ADS_ENABLED")) { true }
        // These bindings return resource ids as Ints, not the loaded string or drawable, so
        // consumers must resolve them themselves.
        factory(named("BEAN_AD_ID")) { R.string.adId }
        factory(named("BEAN_AD_PLACEHOLDER_RES")) { R.drawable.ic_ad_placeholder_small }
        factory(named("BEAN_AD_PLACEHOLDER_RES_LARGE")) { R.drawable.ic_ad_placeholder_large }
        factory(named("BEAN_VERSION")) {
            // The four parts are joined with hyphens into a single version string.
            listOf(
                "2.2.0",
                "prod",
                "release",
                "e02684a"
            ).joinToString("-")
        }
        // androidApplication() needs Koin to have been started with an Android context; otherwise
        // resolving this binding fails.
        factory(named("BEAN_APP_PACKAGE")) { androidApplication().applicationContext.packageName }
        factory(named("BEAN_USER_AGENT_KEY")) { androidApplication().getString(R.string.userAgent) }
    }

    val repositoryModule = module {
    }

    val storageModule = module {
        factory { VisionPreferences(get()) }
    }

    val landingModule = module {
        factory<PushHandler<PushMessage>> { PushNotificationRouter(get(), get(), get()) }
        factory<BaseNotificationChannel> { AppNotificationChannel(get(), get()) }
        // The activity class is passed explicitly as the target that the displayed notification
        // opens.
        factory { CategoryDisplayNotificationUseCase(get(), get(), AppLandingActivity::class.java) }
        factory { CategoryDeeplinkHelper() }
        factory { PushTopicUseCase(get(), get(), get(named("BEAN_IS_DEBUG_BUILD"))) }
        factory { UrlDeeplinkHelper() }
        factory<PodcastNotificationBuilder> { AppLandingIntentFactory() }
        factory { URLsDisplayNotificationUseCase(get(), get(), AppLandingActivity::class.java) }
    }

    val emptyModule = module {
    }

    val serverConfigModule = module {
        factory(named("BEAN_SERVER_STATIC_URL")) {
            androidApplication().getString(R.string.serverStaticUrl)
        }
        factory(named("BEAN_SERVER_URL")) {
            androidApplication().getString(R.string.serverUrl)
        }
        // okHttp timeout in seconds.
        factory(named("BEAN_SERVER_OKHTTP_TIMEOUT")) {
            // The integer resource becomes a Long to fit the timeout value that the comment above
            // describes.
            androidApplication().resources.getInteger(R.integer.okhttpTimeoutSeconds)
                .toLong()
        }
        factory(named("BEAN_SERVER_API_KEY")) { androidApplication().getString(R.string.serverApiKey) }

        factory<FourierMediaSource> {
            AudioMediaService(
                androidAutoMediaItemsUseCase = get(),
                showEpisodeDao = get(),
                subscriptionDao = get(),
                audioPlayer = get(),
                todayRepository = get(qualifier = named<TodayResponse>()),
                userRepository = get(),
                analyticsEventManager = get(),
                kochavaEventTrackerManager = get(),
                nowPlayingUpdater = get(),
                workSupervisor = get(),
            )
        }
    }

    val featureModule = module {
        factory { PodcastV2Navigator(get()) }
        factory<NavigationResolver> { BottomBarTabMapper() }
        // The landing screen's refresh on resume: settings, podcasts, today and video downloads.
        factory<Callback> { DownloadScheduler(get()) }
        factory<SettingsProvider> {
            // A new anonymous object is built on each resolution; it only returns the fixed
            // settings direction.
            object : SettingsProvider {
                override fun getSettingsDirection(): NavDirections = SettingsDirections.toSettings()
            }
        }
        factory<SettingsNavigator> {
            object : SettingsNavigator {
                override val directions: NavDirections
                    get() = SettingsDirections.toNotifications()

                override fun urlDirections(
                    url: String,
                    title: String?,
                    analyticsName: String,
                    firstLevel: Boolean
                ): NavDirections = SettingsDirections.toWebView(url, title, analyticsName, firstLevel)
            }
        }
        // A second SettingsNavigator binding sits under a name. An unqualified lookup gets the
        // anonymous navigator above, and only this qualifier yields MoreNavigator.
        factory<SettingsNavigator>(named("BEAN_MORE_NAVIGATOR")) { settingsnav.MoreNavigator() }
        factory<BibleHomeFragment.Actions> { BibleHomeActions(get()) }
        // The online bible download: the sitemap from the static server, its entries stored as the
        // offline set-up stores them, the chapters into the same files.
        factory {
            // The dependencies are assigned as properties after construction, so the object has
            // them set only once this apply block finishes.
            bible.download.DownloadBibleGrunt().apply {
                entryExtractor = get<app.bible.offline.InitializeOfflineBibleUseCase>()
                downloader = get<app.bible.offline.BibleChapterDownloader>()
                siteMapApi = get()
            }
        }
    }

    val todayModule = module {
        factory {
            AndroidAutoMediaItemsUseCase(
                get(),
                todayRepository = get(named<TodayResponse>()),
                showProfileDao = get(),
                subscriptionDao = get()
            )
        }
    }

    val viewModelModule = module {
        // These are registered with viewModel rather than factory, so each owner keeps its
        // instance across configuration changes.
        viewModel { UserProfileViewModel(get()) }
        viewModel { AppBottomBarViewModel(get(), get(), get(), get()) }
    }

    // The app's own modules followed by the modules of the other packages
    val fromApiModules: List<Module>
        get() {
        // This is a getter, so every read builds a new list and calls each package's create()
        // again. The app's own modules come first, then each package's modules in the order of the
        // addAll calls below.
        val modules = mutableListOf(
            flagsModule,
            emptyModule,
            serverConfigModule,
            storageModule,
            repositoryModule,
            landingModule,
            featureModule,
            viewModelModule,
            todayModule,
        )

        modules.addAll(app.di2.AppModules.create().getModules())
        modules.addAll(app.di4.BardeenKoinModule.create().getModules())
        modules.addAll(app.di.AppModules.create().getModules())
        modules.addAll(app.di2.VideoKoinModules.create().getModules())
        modules.addAll(app.di5.AppModules.create().getModules())
        modules.addAll(app.di3.AppModules.create().getModules())
        modules.addAll(app.di4.FeatureModules.create().getModules())
        modules.addAll(app.di4.DatabaseModules.create().getModules())

        return modules
    }

    /**
     * This is a much smaller set than fromApiModules: only the flags and repository modules.
     */
    fun modules(): Collection<Module> {
        return listOf(
            flagsModule,
            repositoryModule
        )
    }

    companion object {
        /**
         * Each call returns a new AppModules, whose module values are built afresh.
         */
        fun create(): AppModules = AppModules()
    }
}
