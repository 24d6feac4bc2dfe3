package di

import android.content.Context

import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager

import org.koin.core.KoinApplication

/**
 * Initializes WorkManager with a worker factory backed by the DI
 */
fun KoinApplication.initializeWorkManager() {
    val factory = DelegatingWorkerFactory()
    factory.addFactory(AppWorkerFactory())
    val config = Configuration.Builder()
        .setWorkerFactory(factory)
        .build()
    // Call once only. WorkManager throws if it is initialized again, including by its default
    // startup initializer.
    WorkManager.initialize(koin.get<Context>(), config)
}

/**
 * The Koin extensions the app starts with: WorkManager with the Koin-backed worker factory.
 */
fun KoinApplication.setupKoinExtensions() {
    initializeWorkManager()
}
