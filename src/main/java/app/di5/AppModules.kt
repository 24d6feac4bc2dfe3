/*
 * Declares the Koin dependency graph: a primary module that builds one shared Chromecast player
 * binder and hands it out under several player and listener interfaces, plus view models,
 * notification helpers and now-playing pieces, and an empty secondary module. Definitions declared
 * with single give one instance per Koin context, factory ones build on every request, and get()
 * fills constructor arguments by type.
 */
package app.di5

import activeaudio.ActiveAudioViewModel
import app.audio.AudioNotificationListener
import app.cast.CastController
import app.listen.ActiveAudioProvider
import app.navigation.MainDirections
import app.playback.NotificationUpdater
import app.playback.notification.VisibleButtonsResolver
import app.timewindow.Countdown
import nowplaying.xml.XmlNetwork
import playback.NotificationHandler
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerViewModel
import app.player.control.FourierPlayerBridge
import app.player.control.FourierNotificationUpdater as IAudioPlayerAndStateBroadcaster
import app.player.control.PlayerControls as IAudioPlayerBaseInterface
import app.player.control.IAudioPlayerInterface
import app.player.control.ListenerRegistrar as IAudioStateBroadcaster
import app.player.control.FourierPlayerControls
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import fourier.mediasession.PlayerViewHolder as IExoplayerViewController

class AppModules {

    val primaryModule = module {
        // Because this is a single, the factories below that cast it all return this same binder
        // object.
        single { ChromecastPlayerServiceBinder(get()) }

        // The Chromecast binder is exposed under each of the player interfaces it implements
        factory<FourierPlayerServiceBinder> { get<ChromecastPlayerServiceBinder>() as FourierPlayerServiceBinder }

        // The cast is checked when the interface is requested, so a binder lacking the interface
        // fails then, not at startup.
        factory<IAudioStateBroadcaster> { get<ChromecastPlayerServiceBinder>() as IAudioStateBroadcaster }

        factory<IExoplayerViewController> { get<ChromecastPlayerServiceBinder>() as IExoplayerViewController }

        // Unlike its neighbours, this interface is served from FourierPlayerBridge rather than the
        // Chromecast binder.
        factory<IAudioPlayerBaseInterface> { get<FourierPlayerBridge>() as IAudioPlayerBaseInterface }

        factory<IAudioPlayerInterface> { get<ChromecastPlayerServiceBinder>() as IAudioPlayerInterface }

        factory<IAudioPlayerAndStateBroadcaster> {
            get<ChromecastPlayerServiceBinder>() as IAudioPlayerAndStateBroadcaster
        }

        factory { NotificationUpdater(get()) }

        // Tied to the Android ViewModel lifecycle; its three arguments are resolved by parameter
        // type.
        viewModel { ActiveAudioViewModel(get(), get(), get()) }

        viewModel { MiniPlayerViewModel(get()) }

        single<FourierPlayerControls.AudioPingCallback> { AudioNotificationListener(get()) }

        factory { CastController() }

        // the active-audio (now playing) screen: its now-playing feed reader, the sleep timer that
        // outlives the screens, the buttons shown per station, and where "show active audio" goes
        factory { XmlNetwork() }
        single { Countdown() }
        factory<VisibleButtonsResolver> { NotificationHandler() }
        // The anonymous provider is a single, so dialogActiveAudioAction() is called once and that
        // action is reused.
        single<ActiveAudioProvider> { object : ActiveAudioProvider { override val activeAudio = MainDirections.dialogActiveAudioAction() } }
    }
    /**
     * Contributes no definitions yet.
     */
    val secondaryModule = module { }

    fun getModules(): List<Module> = listOf(primaryModule, secondaryModule)

    companion object {
        fun create(): AppModules = AppModules()
    }
}
