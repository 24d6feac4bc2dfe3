package app.bible.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.b0_2
import androidx.lifecycle.viewModelScope
import app.bible.offline.BibleRepository
import app.datastore.getTestamentName
import kotlinx.coroutines.launch
import xv.a_2

class BiblePickerViewModel(
    private val bibleRepository: BibleRepository
): ViewModel() {

    val testamentsLiveData = b0_2<List<String>>()
    val oldTestamentBooksLiveData = b0_2<List<String>>()
    val newTestamentBooksLiveData = b0_2<List<String>>()
    val activeBibleLiveData = b0_2<String>()
    val bookNameLiveData = b0_2<String>()
    val chapterLiveData = b0_2<String>()

    init {
        loadInitialData()
    }

    fun loadInitialData() {
        // Each flow gets its own coroutine because collect suspends until the flow ends. All of
        // them stop when viewModelScope is cancelled.
        viewModelScope.launch {
            bibleRepository.getTestaments().collect {
                testamentsLiveData.l(it)
            }
        }
        viewModelScope.launch {
            bibleRepository.getBookList().collect {
                oldTestamentBooksLiveData.l(it)
            }
        }
        viewModelScope.launch {
            bibleRepository.getChaptersList().collect {
                newTestamentBooksLiveData.l(it)
            }
        }
        viewModelScope.launch {
            bibleRepository.getActiveBibleModel().collect {
                activeBibleLiveData.l(getTestamentName(it))
                bookNameLiveData.l(it.bookName)
                chapterLiveData.l(it.bookChapter.toString())
            }
        }
    }

    /**
     * Non-numeric text makes toInt throw. The error is logged and the active chapter stays
     * unchanged.
     */
    fun setChapter(bookChapter: String) {
        try {
            bibleRepository.setActiveBibleChapter(bookChapter.toInt())
        } catch (t: Throwable) {
            a_2.d(t, "While parsing bible chapter number '%s'", bookChapter)
        }
    }

    fun setTestament(testamentName: String) {
        // Only the exact text "Old Testament" selects it. Any other name selects the new
        // testament.
        bibleRepository.setActiveTestament(testamentName == "Old Testament")
    }

    fun setBookName(bookName: String) {
        bibleRepository.setBookName(bookName)
    }
}
