/*
 * Wires the news feature into Koin. A repository registered under the qualifier
 * "BEAN_NEWS_REPOSITORY" feeds both the news list view model and a WorkManager download worker.
 */
package app.di4

import app.news.list.NewsListViewModel
import com.lormeria.bardeen.feature.news.domain.server.NewsResponse
import com.lormeria.vision.feature_bardeen.domain.news.VisionNewsDownloadWorker
import unstructured.NewsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.news.list.NewsListViewModel as BaseNewsViewModel

class FeatureModules {
    val viewModelModule = module {
        // BaseNewsViewModel is only an import alias of NewsListViewModel, so the type and the
        // constructed class are the same.
        viewModel<BaseNewsViewModel> {
            NewsListViewModel(
                get(named("BEAN_NEWS_REPOSITORY"))
            )
        }
    }

    val newsModule = module {
        worker {
            // The first four arguments are resolved by type alone; only the fifth uses the
            // qualified news repository.
            VisionNewsDownloadWorker(get(), get(), get(), get(), get(named("BEAN_NEWS_REPOSITORY")))
        }
        factory<NewsRepository<NewsResponse>>(named("BEAN_NEWS_REPOSITORY")) {
            // Each resolution builds a new repository, given NewsResponse's class and its
            // canonical name as a string.
            NewsRepository(get(), NewsResponse::class.java, NewsResponse::class.java.canonicalName.toString())
        }
    }

    fun getModules() = listOf(
        viewModelModule,
        newsModule
    )

    companion object {
        fun create() = FeatureModules()
    }
}
