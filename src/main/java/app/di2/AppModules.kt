/*
 * Wires the app's dependency graph for Koin as seven modules covering analytics, push messaging,
 * settings and background work, networking, the Room database, authentication, and event tracking.
 * AppModules exposes them through getModules, and the modules look up each other's beans by type
 * and qualifier when those beans are requested. Retrofit instances come from createServerClient,
 * which builds an OkHttpClient whose interceptors depend on whether the target server needs an API
 * key, a session token, or both. Beans declared with single are shared for the container's
 * lifetime, while factory beans are rebuilt on every lookup.
 */
package app.di2

import androidx.room.Room
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.auth.retrofit.RenewTokenUseCase
import app.auth.retrofit.RetrofitAuthInterceptor
import app.auth.service.AuthService
import app.auth.usecase.LogoutUseCase
import app.auth.usecase.SaveLoginUseCase
import app.category.nav.CategoryPushNotificationUseCase
import app.session.SessionRepository
import app.settings.SettingsApi
import app.settings.SettingsGrunt
import app.userprofile.UserProfileRepository
import app.work.WorkSupervisor
import app.worker.SharedPreferencesWorkerTracker
import app.worker.WorkerTracker
import com.lormeria.shamir.feature.auth.domain.usecase.retrofit.AddSessionTokenUseCase
import com.lormeria.vision.feature.settings.domain.api.settings.SettingsDownloadWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.androidx.viewmodel.dsl.viewModel
import app.analytics.AnalyticsManager
import app.analytics.AnalyticsTracker as EventTracker
import app.bible.BibleMigrations
import app.datastore.DataStoreProvider
import app.kochava.KochavaEventTracker
import app.network.interceptors.ApiKeyInterceptor
import app.network.interceptors.UserAgentInterceptor
import app.setup.ApplicationExtrasSetup
import app.tracking.AnalyticsTracker
import app.tracking.CrashlyticsSetup
import app.tracking.CrashlyticsTree
import app.tracking.VisionAnalyticsEventManager
import bible.download.BibleSiteMapApi
import com.lormeria.vision.core_data.domain.persistence.VisionDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import feed.api.FeedService
import logging.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import push.PushNotificationsUseCase
import push.PushTopicUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.GsonBuilder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class AppModules {
    /**
     * Returns every module the app needs, and they must be loaded together. For example,
     * createServerClient in networkModule resolves the session-token interceptor from
     * retrofitAuthModule, and the settings beans resolve the snake-case Retrofit from
     * networkModule.
     */
    fun getModules() =
        listOf(
            analyticsModule,
            messagingModule,
            settingsModule,
            networkModule,
            databaseModule,
            retrofitAuthModule,
            appInfoModule
        )

    companion object {
        fun create() = AppModules()

        // Declared on Scope so it can call get() from inside a module definition. Each Retrofit
        // factory calls it, so every Retrofit gets its own new client. The callers use three flag
        // combinations: neither flag for the static server, both flags for the camel-case server,
        // and the API key alone for the auth server.
        fun Scope.createServerClient(
            hasApiKey: Boolean,
            hasSessionToken: Boolean
        ): OkHttpClient {
            // The one timeout is applied in seconds to connect, read and write. A value of 30, for
            // example, allows 30 s for each phase.
            val timeout = get<Long>(named("BEAN_SERVER_OKHTTP_TIMEOUT"))
            // Application interceptors run in the order they are added. The user agent is added
            // first, then the API key, then the session token.
            val builder = OkHttpClient.Builder().addInterceptor(get<UserAgentInterceptor>())
            if (hasApiKey) builder.addInterceptor(get<ApiKeyInterceptor>())
            if (hasSessionToken) {
                builder.addInterceptor(get<Interceptor>(named("BEAN_RETROFIT_INTERCEPTOR_SESSION_TOKEN")))
            }
            // Because logging is added as a network interceptor, it sees the request after all the
            // application interceptors have added their headers.
            return builder
                .addNetworkInterceptor(get<HttpLoggingInterceptor>())
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build()
        }
    }

    val analyticsModule = module {
        factory { FirebaseAnalytics.getInstance(get()) }
        factory { FirebaseCrashlytics.getInstance() }
        factory { VisionAnalyticsEventManager(get(), get()) }
        // A lookup of AnalyticsManager returns a new VisionAnalyticsEventManager each time, since
        // both definitions are factories.
        factory<AnalyticsManager> { get<VisionAnalyticsEventManager>() }
        // EventTracker is the imported alias for app.analytics.AnalyticsTracker, and here it is
        // implemented by app.tracking.AnalyticsTracker.
        factory<EventTracker> {
            AnalyticsTracker(get(), get(), isBeanCrashlyticsEnabled, isBeanDebugBuild)
        }
        factory { CrashlyticsTree(get()) }
        factory { CrashlyticsSetup(get(), get(), isBeanCrashlyticsEnabled) }
    }
    val messagingModule = module {
        factory { PushTopicUseCase(get(), get(), isBeanDebugBuild) }
        factory { FirebaseMessaging.getInstance() }
        factory { PushNotificationsUseCase(get(), get(), isBeanDebugBuild) }
    }
    val settingsModule = module {
        // forwards the Application given to Koin
        factory { ApplicationExtrasSetup(get(), get(), isBeanDebugBuild) }
        factory { DataStoreProvider(get()) }
        // DataStoreProvider is a factory, but each object it returns is held as a single, so one
        // instance serves the whole container.
        single {
            get<DataStoreProvider>().getServerSettings()
        }
        single { get<DataStoreProvider>().getUserData() }
        // The qualifier is how the SessionRepository binding in retrofitAuthModule selects this
        // object.
        single(named("BEAN_DATA_STORE_USER_PROFILE")){
            get<DataStoreProvider>().getUserProfile()
        }
        // One tracker and one supervisor for all the app's background downloads.
        single<WorkerTracker> { SharedPreferencesWorkerTracker(get()) }
        // WorkManager is obtained with the context that Koin resolves.
        single { WorkSupervisor(WorkManager.getInstance(get()), get()) }
        factory {
            get<Retrofit>(named("BEAN_RETROFIT_GSON_SNAKE_CASE"))
                .create(SettingsApi::class.java)
        }
        factory { SettingsGrunt(get(), get(), get()) }
        // WorkManager supplies the WorkerParameters through Koin's worker factory, and Koin
        // resolves the remaining constructor arguments.
        worker { (params: WorkerParameters) -> SettingsDownloadWorker(get(), params, get(), get(), get()) }
        factory { CategoryPushNotificationUseCase(get(), get()) }


    }


    val networkModule = module {
        // This is the unqualified Gson that the snake-case Retrofit passes to its converter
        // through get().
        factory { GsonBuilder().setLenient().create() }
        factory { ApiKeyInterceptor(get(named("BEAN_SERVER_API_KEY"))) }
        // Serves the static server URL with neither an API key nor a session token. SettingsApi,
        // FeedService and BibleSiteMapApi are all created from it.
        factory(named("BEAN_RETROFIT_GSON_SNAKE_CASE")) {
            // With a callback executor set, Retrofit delivers asynchronous callbacks on this
            // single background thread. Each build of the factory creates a new executor.
            Retrofit.Builder()
                .client(createServerClient(hasApiKey = false, hasSessionToken = false))
                .baseUrl(get<String>(named("BEAN_SERVER_STATIC_URL")))
                .addConverterFactory(GsonConverterFactory.create(get()))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }

        // Serves the main server URL with both the API key and the session token. The profile
        // service interface is created from it.
        factory(named("BEAN_RETROFIT_CAMEL_CASE_GSON")) {
            val gson = GsonBuilder()
                .setLenient()
                .create()
            Retrofit.Builder()
                .client(createServerClient(hasApiKey = true, hasSessionToken = true))
                .baseUrl(get<String>(named("BEAN_SERVER_URL")))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }

        factory {
            // At level NONE the interceptor logs nothing. Raising the level sends each log line to
            // Logger.d.
            HttpLoggingInterceptor { message -> Logger.d("%s", message) }.apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
        }
        factory { UserAgentInterceptor(get(named("BEAN_USER_AGENT_KEY"))) }
        factory {
            get<Retrofit>(named("BEAN_RETROFIT_GSON_SNAKE_CASE"))
                .create(FeedService::class.java)
        }
        factory {
            get<Retrofit>(named("BEAN_RETROFIT_GSON_SNAKE_CASE"))
                .create(BibleSiteMapApi::class.java)
        }
    }

    val databaseModule = module {
        single {
            val bibleMigrations = BibleMigrations()
            // Opens vision.db once for the whole container. A bundled migration covers version 1
            // to 2, and any other version change without a migration makes Room drop and recreate
            // the tables, which loses their data.
            Room.databaseBuilder(get(), VisionDatabase::class.java, "vision.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .addMigrations(
                    bibleMigrations.createMigration(
                        startVersion = 1,
                        endVersion = 2
                    )
                )
                .build()
        }
        // Both DAO lookups read from the single shared database instance.
        factory { get<VisionDatabase>().settingsDao() }
        factory { get<VisionDatabase>().bibleRepository() }
    }
    val retrofitAuthModule = module {
        // Serves the main server URL with the API key but without the session-token interceptor.
        factory(named("BEAN_RETROFIT_AUTH_GSON")) {
            val gson = GsonBuilder()
                .setLenient()
                .create()
            Retrofit.Builder()
                .client(createServerClient(hasApiKey = true, hasSessionToken = false))
                .baseUrl(get<String>(named("BEAN_SERVER_URL")))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }
        factory { get<Retrofit>(named("BEAN_RETROFIT_AUTH_GSON")).create(AuthService::class.java) }
        // The session is kept in the user-profile DataStore.
        factory<SessionRepository> { UserProfileRepository(get(named("BEAN_DATA_STORE_USER_PROFILE"))) }
        factory { SaveLoginUseCase(get()) }
        factory { LogoutUseCase(get()) }
        factory { AddSessionTokenUseCase(get()) }
        // RenewTokenUseCase and the interceptor below are factories, so each OkHttpClient built
        // with hasSessionToken gets its own interceptor instance.
        factory { RenewTokenUseCase(get(), get(), get()) }
        // Adds the session token to each request and renews it once on a 401.
        factory<Interceptor>(named("BEAN_RETROFIT_INTERCEPTOR_SESSION_TOKEN")) { RetrofitAuthInterceptor(get(), get(), get()) }
        // The login and sign-up screens
        factory { app.auth.usecase.AuthServiceHolder(get()) }
        factory { app.auth.usecase.ForgotPasswordRequest(get()) }
        factory { app.auth.usecase.LoginUseCase(get(), get(), get()) }
        factory { app.signup.usecase.SignupUseCase(get(), get(), get()) }
        // viewModel definitions are kept per ViewModelStoreOwner, so the login and sign-up screens
        // keep their view models across configuration changes.
        viewModel { app.viewmodel.login.LoginViewModel(get(), get(), get(), get(), get()) }
        viewModel { app.signup.ui.SignupViewModel(get()) }
        // The profile service sends the session token
        factory { get<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")).create(user.profile.BaseServiceBinder::class.java) }
        factory { user.profile.UserProfileDependencies(get(), get()) }
        factory { user.profile.UpdateProfilePhotoUseCase(get()) }

    }
    val appInfoModule = module {
        factory { KochavaEventTracker(get(), isBeanDebugBuild) }
    }

}
