package di

import com.lormeria.bardeen.feature.domain.nowplaying.RefreshNowPlayingUseCase
import data.DataRepository
import data.InitStage
import data.LocalDataSource
import flags.FlagsViewModel
import mapping.FlagsMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

class AppModules {

    val flagsModule = module {
        factory { FlagsMapper() }
        factory { RefreshNowPlayingUseCase(get()) }
        factory { InitStage(get()) }
        // Its three constructor arguments are resolved by type from the loaded modules.
        viewModel { FlagsViewModel(get(), get(), get()) }
    }

    val repositoryModule = module {
        // One shared LocalDataSource, while each DataRepository injection gets a new instance.
        single { LocalDataSource(get()) }
        factory { DataRepository(get()) }
    }

    fun modules(): Collection<Module> {
        return listOf(
            flagsModule,
            repositoryModule
        )
    }

    companion object {
        fun create() = AppModules()
    }
}
