/*
 * Turns a chosen feed type into word-of-the-day UI models published through LiveData. setModel
 * gets a source flow from getDataSource, maps each response to a UI model with a web link and a
 * date label, and posts every emitted list to words.
 */
package app.theword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.click.model.ClickEvents
import app.theword.TheWordAdapter.TheWordUiModel
import app.today.carousel.DevotionDateFormatter
import com.lormeria.vision.core_data.domain.server.WordOfTheDayResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import repository.CategoryRepository
import repository.TheWordRepository

class TheWordViewModel(
  private val dateUseCase: DevotionDateFormatter,
  private val theWordRepository: TheWordRepository,
  private val categoryRepository: CategoryRepository
) : ViewModel() {

  /**
   * Replaced on each emission collected in setModel; setting value directly requires the main
   * thread.
   */
  val words: MutableLiveData<List<TheWordUiModel>> = MutableLiveData()

  /**
   * Suspends until the source flow completes; a null model returns at once without touching words.
   */
  suspend fun setModel(model: FeedType?) {
    getDataSource(model)
        .map { list ->
          list.map { word ->
            TheWordUiModel(
                response = word,
                contentUrl = ClickEvents.WebUrl(url = word.url ?: "", title = word.title),
                date = dateUseCase.getDateLabel(word.datetime ?: "")
            )
          }
        }
        .collect { list ->
          words.value = list
        }
  }

  fun getDataSource(model: FeedType?): Flow<List<WordOfTheDayResponse>> {
    // The trailing map turns null lists from the word repository into empty lists.
    return when (model) {
      null                               -> flowOf()
      FeedType.TodayVision               -> theWordRepository.getWordOfTheDay(false).map { it?.wordOfTheDayList }
      FeedType.TodayVision180            -> theWordRepository.getWordOfTheDay(true).map { it?.wordOfTheDayList }
      // Null news payloads are skipped entirely, and null items within a list are dropped.
      FeedType.BibleHomeMemorization     -> categoryRepository.getNews(categoryRepository.getScriptureKey()).mapNotNull { it?.news }
          .map { it.mapNotNull { it?.toWordOfTheDay() } }
      FeedType.BibleHomeSoulFood         -> categoryRepository.getNews(categoryRepository.getSoulFoodCategory()).mapNotNull { it?.news }
          .map { it.mapNotNull { it?.toWordOfTheDay() } }
    }.map { it ?: listOf() }
  }

  enum class FeedType {
    TodayVision,
    TodayVision180,
    BibleHomeMemorization,
    BibleHomeSoulFood
  }

}
