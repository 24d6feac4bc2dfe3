/*
 * Declares the Koin dependency graph for the offline Bible feature: the repository and background
 * download worker, data-layer helpers for fetching chapters and copying bundled assets, and the
 * three Bible view models. Every module is built with createdAtStart set to false, and each
 * binding is a factory, worker or view-model definition, so objects are created only when a lookup
 * asks for them. getModules hands all three modules to whoever starts Koin. Context,
 * UserRepository, app.bible.BibleRepository, VisionDatabase, WorkerTracker, DownloadBibleGrunt and
 * ListenerRegistrar are fetched here but never defined, so the modules loaded alongside these must
 * provide them.
 */
package app.di3

import android.content.Context
import androidx.work.WorkerParameters
import app.bible.offline.BibleAssetCopier
import app.bible.offline.BibleChapterDownloader
import app.bible.offline.BibleRepository
import app.bible.offline.InitializeOfflineBibleUseCase
import app.bible.picker.BiblePickerViewModel
import app.bible.viewmodel.BibleBarViewModel
import app.bible.viewmodel.BibleBookViewModel
import app.datastore.UserRepository
import app.player.control.ListenerRegistrar
import app.worker.WorkerTracker
import bible.download.DownloadBibleGrunt
import com.lormeria.vision.core_data.domain.persistence.VisionDatabase
import com.lormeria.vision.feature.bible.domain.persistence.BibleDownloadWorker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The only state is the three module values, which are built once per instance, so create just
 * returns a new object.
 */
class AppModules {
	companion object {
		fun create(): AppModules {
			return AppModules()
		}
	}
	
	/*Bible Related*/
	val bibleModule: Module = module(createdAtStart = false, override = false) {
		// Two types share the simple name BibleRepository. The fully qualified
		// app.bible.BibleRepository is passed in as the DAO, while the app.bible.offline one is
		// what this factory produces and what the view models receive.
		factory<BibleRepository>(
			definition = { params ->
				BibleRepository(
					userRepository = get(clazz = UserRepository::class, qualifier = null, parameters = null),
					bibleDao = get(clazz = app.bible.BibleRepository::class, qualifier = null, parameters = null),
				)
			},
			qualifier = null
		)
		
		// Registered under the worker's type qualifier and bound to ListenableWorker
		worker<BibleDownloadWorker>(
			definition = { (workerParams: WorkerParameters) ->
				BibleDownloadWorker(
					context = get(clazz = Context::class, qualifier = null, parameters = null),
					params = workerParams,
					workerTracker = get(clazz = WorkerTracker::class, qualifier = null, parameters = null),
					downloadBibleGrunt = get(clazz = DownloadBibleGrunt::class, qualifier = null, parameters = null),
				)
			}
		)
	}
	
	val dataModule: Module = module(createdAtStart = false, override = false) {
		// Because this is a factory, createServerClient(false, false) runs again on every
		// resolution instead of the client being looked up in the graph.
		factory<BibleChapterDownloader>(
			definition = { _ -> BibleChapterDownloader(
				context = get(clazz = Context::class, qualifier = null, parameters = null),
				okHttpClient = with(app.di2.AppModules) { createServerClient(false, false) },
			) },
			qualifier = null
		)
		
		// BibleAssetCopier is declared further down. Koin runs these get calls only when the
		// factory is invoked, not at registration, so declaration order inside the module does not
		// matter.
		factory<InitializeOfflineBibleUseCase>(
			definition = { _ -> InitializeOfflineBibleUseCase(
				context = get(clazz = Context::class, qualifier = null, parameters = null),
				roomDatabase = get(clazz = VisionDatabase::class, qualifier = null, parameters = null),
				bibleDao =
					get(clazz = app.bible.BibleRepository::class, qualifier = null, parameters = null),
				initializeOfflineBibleFilesUseCase = get(clazz = BibleAssetCopier::class, qualifier = null, parameters = null),
				userRepository = get(clazz = UserRepository::class, qualifier = null, parameters = null),
			) },
			qualifier = null
		)
		
		factory<BibleAssetCopier>(
			definition = { _ -> BibleAssetCopier(
				context = get(clazz = Context::class, qualifier = null, parameters = null),
			) },
			qualifier = null
		)
	}
	
	/**
	 * Each view model receives a freshly built BibleRepository from the factory, so separate view
	 * models do not share one repository object.
	 */
	val viewModelModule: Module = module(createdAtStart = false, override = false) {
		//Bible book viewmodel
		viewModel<BibleBookViewModel>(
			definition = { _ -> BibleBookViewModel(
				bibleRepository = get(clazz = BibleRepository::class, qualifier = null, parameters = null),
				offlineBibleFilesUseCase = get(clazz = BibleAssetCopier::class, qualifier = null, parameters = null),
				audioStateBroadcaster = get(clazz = ListenerRegistrar::class, qualifier = null, parameters = null),
			) },
			qualifier = null
		)
		
		//Bible picker viewmodel
		viewModel<BiblePickerViewModel>(
			definition = { _ -> BiblePickerViewModel(
				bibleRepository =
					get(
						clazz = BibleRepository::class,
						qualifier = null,
						parameters = null
					),
			) },
			qualifier = null
		)
		
		//Bible bar viewmodel
		viewModel<BibleBarViewModel>(
			definition = { _ ->
				BibleBarViewModel(
					bibleRepository = get(
						clazz = BibleRepository::class,
						qualifier = null,
						parameters = null
					)
				)
			},
			qualifier = null
		)
	}
	
	/**
	 * A new list is returned on each call, but it holds the same module values every time.
	 */
	fun getModules(): List<Module> {
		return listOf(
			bibleModule,
			dataModule,
			viewModelModule
		)
	}
}
