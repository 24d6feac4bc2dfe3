/*
 * Backs the Bible picker screen: it loads testaments, book lists and the current active selection
 * from repository flows into LiveData, and sends the user's choices back to the repository.
 * Loading starts from init, and each flow is collected in its own viewModelScope coroutine, so all
 * collection stops when the ViewModel is cleared. The setters only call the repository and change
 * no LiveData themselves.
 */
package app.bible.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bible.offline.BibleRepository
import app.datastore.getTestamentName
import kotlinx.coroutines.launch
import timber.log.Timber

class BiblePickerViewModel(
    private val bibleRepository: BibleRepository
): ViewModel() {

    val testamentsLiveData = MutableLiveData<List<String>>()
    val oldTestamentBooksLiveData = MutableLiveData<List<String>>()
    val newTestamentBooksLiveData = MutableLiveData<List<String>>()
    val activeBibleLiveData = MutableLiveData<String>()
    val bookNameLiveData = MutableLiveData<String>()
    val chapterLiveData = MutableLiveData<String>()

    init {
        loadInitialData()
    }

    fun loadInitialData() {
        // Each flow gets its own launch because collect suspends until its flow completes, and a
        // shared coroutine would stall every flow after the first.
        viewModelScope.launch {
            bibleRepository.getTestaments().collect {
                // postValue works from any thread, but several emissions posted before the main
                // thread runs collapse into the latest one.
                testamentsLiveData.postValue(it)
            }
        }
        viewModelScope.launch {
            bibleRepository.getBookList().collect {
                oldTestamentBooksLiveData.postValue(it)
            }
        }
        viewModelScope.launch {
            bibleRepository.getChaptersList().collect {
                newTestamentBooksLiveData.postValue(it)
            }
        }
        viewModelScope.launch {
            bibleRepository.getActiveBibleModel().collect {
                activeBibleLiveData.postValue(it.getTestamentName())
                bookNameLiveData.postValue(it.bookName)
                // The chapter is turned into a String for the view, and setChapter parses it back.
                chapterLiveData.postValue(it.bookChapter.toString())
            }
        }
    }

    fun setChapter(bookChapter: String) {
        // Input such as "3a" makes toInt throw before the repository is called, so the active
        // chapter stays as it was and the error is only logged.
        try {
            bibleRepository.setActiveBibleChapter(bookChapter.toInt())
        } catch (t: Throwable) {
            Timber.e(t, "While parsing bible chapter number '%s'", bookChapter)
        }
    }

    fun setTestament(testamentName: String) {
        // Only the exact string "Old Testament" selects the Old Testament; any other value,
        // including a different case, selects the New Testament.
        bibleRepository.setActiveTestament(testamentName == "Old Testament")
    }

    fun setBookName(bookName: String) {
        bibleRepository.setBookName(bookName)
    }
}
