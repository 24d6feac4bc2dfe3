package app.faraday.search

import android.app.Activity
import android.app.PendingIntent
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import com.lormeria.faraday.view.search.FaradaySearchView
import java.lang.ref.WeakReference
import logging.Logger

/**
 * Klasa zapewniająca obsługę voice search dla widoków [FaradaySearchView].
 * Po kliknięciu przycisku voice search w widoku uruchamia aktywność
 * rozpoznawania mowy.
 */
open class VoiceSearchHelper {

    /**
     * [WeakReference] zapewniająca interakcję z [FaradaySearchView].
     */
    private var weakSearchView: WeakReference<FaradaySearchView>? = null

    /**
     * [SearchableInfo] bieżącej aktywności pobrane z Android [SearchManager].
     */
    private var searchableInfo: SearchableInfo? = null

    /**
     * Wyszukanie odpowiednich informacji dla bieżącej aktywności.
     * Zwraca nullowy [SearchableInfo] jeśli szukalność nie
     * jest poprawnie skonfigurowana dla danej aktywności.
     *
     * @param activity Activity dla której ma zostać wykryta szukalność
     * @return [SearchableInfo] określające szukalność lub null jeśli nie jest ona skonfigurowana
     */
    private fun findSearchableInfo(activity: Activity): SearchableInfo? {
        // as? gives null instead of throwing if the service is missing or of another type, and
        // then no SearchableInfo is returned.
        val searchService = activity.getSystemService(Context.SEARCH_SERVICE)
        val searchManager = searchService as? SearchManager
        return searchManager?.getSearchableInfo(activity.componentName)
    }

    /**
     * Przetwarza intencję wyszukiwania w poszukiwaniu [SearchManager.QUERY].
     * Znalezioną wartość przekazuje do widoku wyszukiwania.
     *
     * @param intent Intencja do przetworzenia
     */
    fun handleIntent(intent: Intent?) {
        // Intencja wyszukiwania
        if (intent?.action == Intent.ACTION_SEARCH) {
            // Only ACTION_SEARCH intents with a non-null QUERY extra reach the view. Anything else
            // is ignored.
            intent.getStringExtra(SearchManager.QUERY)?.let { query ->
                submitQuery(query)
            }
        }
    }

    /**
     * Submituje zadane query do [FaradaySearchView].
     *
     * @param query Tekstowe query do przekazania.
     */
    private fun submitQuery(query: String) {
        // The view is held weakly, so it may already be collected or never attached. In that case
        // the query is logged and dropped.
        val searchView = weakSearchView?.get()
        if (searchView == null) {
            Logger.log("SearchView weak reference is null. This must be a singleton, is it? (%s)", this)
        }
        searchView?.setKeyword(query)
    }

    /**
     * Replaces any earlier view. The voice listener is registered only when the activity has a
     * searchable configuration, so without one this helper never starts recognition.
     */
    fun attach(activity: Activity, faradaySearchView: FaradaySearchView) {
        this.weakSearchView = WeakReference(faradaySearchView)
        this.searchableInfo = findSearchableInfo(activity)
        // Zarejestrowanie listenera
        searchableInfo?.let {
            faradaySearchView.setOnVoiceSearchListener(this::onStartVoiceRecognitionListener)
        }
    }

    /**
     * Rozpoczęcie aktywności voice search.
     *
     * @param applicationContext Kontekst bieżącej aplikacji lub aktywności
     * @return Wynik [startVoiceRecognition].
     */
    private fun onStartVoiceRecognitionListener(applicationContext: Context): Boolean {
        return startVoiceRecognition(applicationContext)
    }

    /**
     * Uruchomienie rozpoznawania mowy. Wynik trafia przez [PendingIntent]
     * do aktywności wyszukiwania.
     *
     * @param context Kontekst dla którego ma być rozpoczęte rozpoznawanie mowy
     * @return False jeśli brak aktywności rozpoznawania mowy, w innym wypadku true.
     */
    open fun startVoiceRecognition(context: Context): Boolean {
        val searchIntent = Intent(Intent.ACTION_SEARCH)
        searchIntent.setComponent(searchableInfo?.searchActivity)

        // Flaga dla PendingIntent
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }

        // Request code 0 is shared by every call, so an equal intent matches the same
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, searchIntent, flags)
        val mBundle = Bundle()

        var searchWebIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        searchWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        searchWebIntent = Intent(searchWebIntent)
        // Only the best recognition result is requested.
        searchWebIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        if (searchableInfo?.searchActivity != null) {
            searchWebIntent.putExtra(
                RecognizerIntent.EXTRA_CALLING_PACKAGE,
                searchableInfo?.searchActivity?.flattenToShortString() ?: ""
            )
        }
        searchWebIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT, pendingIntent)
        searchWebIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE, mBundle)

        // Returns false only when no activity handles speech recognition. Any other exception is
        // logged and true is still returned.
        try {
            context.startActivity(searchWebIntent)
        } catch (e: ActivityNotFoundException) {
            return false
        } catch (e: Exception) {
            Logger.logException(e, "While trying to do voice search")
        }

        return true
    }
}
