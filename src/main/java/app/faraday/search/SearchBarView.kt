/*
 * A search bar that takes no typing: it inflates its layout into itself, finds its child views and
 * turns taps into SearchAction events for a single callback. Kotlin runs initializers and init
 * blocks top to bottom, so the first init must inflate before the view lookups, and the second
 * init then wires the listeners. Until configure supplies the callback, every tap is dropped,
 * because the listeners invoke a null-safe call.
 */
package app.faraday.search

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import app.ui2.hide
import au.org.vision.R

open class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the root attaches the inflated children straight to this FrameLayout, which
     * the findViewById lookups below depend on.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.faraday_search_view, this)
    }

    /**
     * During construction the view has no parent, so rootView resolves to this view itself.
     */
    private val searchRoot: View = rootView.findViewById(R.id.bardeenSearchRoot)
    internal val editText: AppCompatEditText = rootView.findViewById(R.id.faradaySearchEditText)
    internal val searchIcon: ImageButton = rootView.findViewById(R.id.bardeenSearchButton)
    internal val voiceSearch: ImageButton = rootView.findViewById(R.id.bardeenSearchVoice)
    internal val cancelIcon: ImageButton = rootView.findViewById(R.id.faradaySearchBtnCancel)

    init {
        // Konfiguracja domyślnych zdarzeń
        initListeners()
    }

    var hasVoiceSearch = false

    /**
     * The click lambdas read this property only when a tap happens, so setting it later in
     * configure takes effect without registering the listeners again.
     */
    private var eventListener: ((SearchAction) -> Unit)? = null

    fun configure(hasVoiceSearch: Boolean, onEvent: (SearchAction) -> Unit) {
        this.eventListener = onEvent
        // INVISIBLE hides the voice button but keeps its space in the layout.
        voiceSearch.visibility = if (hasVoiceSearch) VISIBLE else INVISIBLE
    }

    /**
     * Konfiguracja listenerów dla wejścia w wyszukiwarkę
     */
    open fun initListeners() {
        // Zdarzenie TEXT_SEARCH po kliknięciu w ikonę
        searchIcon.setOnClickListener {
            eventListener?.invoke(SearchAction.TEXT_SEARCH)
        }

        // Zdarzenie TEXT_SEARCH po kliknięciu w główny widok
        rootView.setOnClickListener {
            eventListener?.invoke(SearchAction.TEXT_SEARCH)
        }

        // Pole tekstowe nie przyjmuje wpisywania, kliknięcie zgłasza TEXT_SEARCH
        editText.inputType = InputType.TYPE_NULL
        // With TYPE_NULL the field never takes keyboard input, so it behaves as another button
        // that starts a text search.
        editText.setOnClickListener {
            eventListener?.invoke(SearchAction.TEXT_SEARCH)
        }

        // Odebranie focusa od pola tekstowego
        searchRoot.requestFocus()

        // Ignorowanie zmian focusa głównego widoku
        searchRoot.onFocusChangeListener = IgnoreFocusListener

        // Ignorowanie zmian focusa pola tekstowego
        editText.onFocusChangeListener = DefaultFocusListener

        voiceSearch.setOnClickListener {
            eventListener?.invoke(SearchAction.VOICE_SEARCH)
        }

        cancelIcon.hide()
    }

    /**
     * The hint is a string resource id.
     */
    fun setHint(hint: Int) {
        editText.setHint(hint)
    }

    enum class SearchAction {
        TEXT_SEARCH,
        VOICE_SEARCH
    }

    /**
     * Listener ignorujący zmiany focusa
     */
    object IgnoreFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Do nothing
        }
    }

    /**
     * Listener ignorujący zmiany focusa
     */
    object DefaultFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Do nothing
        }
    }
}
