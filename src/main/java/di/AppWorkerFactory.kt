/*
 * Builds WorkManager workers by resolving a ListenableWorker from Koin under a qualifier named
 * after the worker's class, passing the WorkerParameters as a parameter. Any failure is logged and
 * null is returned. A delegating factory can then let another factory create that worker.
 */
package di

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Worker Factory responsible for creating Worker instances, resolving them from Koin
 * by the worker class name.
 */
class AppWorkerFactory : WorkerFactory(), KoinComponent {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = try {
        val qualifier = named(workerClassName)

        // The binding must be registered under the worker's fully qualified class name and must
        // accept the parameters passed here.
        getKoin().get<ListenableWorker>(qualifier) { parametersOf(workerParameters) }
    } catch (t: Throwable) {
        timber.log.Timber.d(t, "WorkerFactory couldn't create worker: %s", workerClassName)
        null
    }
}
