/*
 * Sets up the application process on start. It forces light mode and starts Koin dependency
 * injection. It then uses four Koin-injected helpers to configure crash reporting, run extra
 * setup, start analytics tracking and record an app-open event. Last, it installs the default data
 * binding component. The helpers resolve lazily on first access, so they are usable only after
 * initKoin has run.
 */
package com.lormeria.vision.domain

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import app.binding.AppBindingComponent
import app.kochava.KochavaEventTracker
import app.setup.ApplicationExtrasSetup
import app.tracking.CrashlyticsSetup
import app.tracking.VisionAnalyticsEventManager
import au.org.vision.R
import com.kochava.tracker.Tracker
import di.AppModules
import di.setupKoinExtensions
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class VisionApp : Application() {

    val core: CrashlyticsSetup by inject()
    val config: ApplicationExtrasSetup by inject()
    val sync: VisionAnalyticsEventManager by inject()
    val analytics: KochavaEventTracker by inject()

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        //sets up the DI service
        initKoin()

        // The first access to an injected field happens here, after startKoin. Reading any of them
        // earlier would fail, because no Koin context exists yet to resolve them from.
        core.configure()

        config.setup(2002000)
        // The Kochava tracker is started before the first Kochava event is sent.
        Tracker.getInstance().startWithAppGuid(applicationContext, getString(R.string.kochava_guid))
        sync.startTracking()
        analytics.trackAppOpen()

        // default component for the data binding adapters
        DataBindingUtil.setDefaultComponent(AppBindingComponent())
    }

    fun initKoin() {
        val logger = AndroidLogger(Level.ERROR)
        startKoin {
            modules(AppModules.create().fromApiModules)
            androidContext(applicationContext)
            setupKoinExtensions()
        }
    }

    companion object
}
