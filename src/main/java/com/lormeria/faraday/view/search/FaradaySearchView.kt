/*
 * A search bar that shows or hides its search, voice and cancel icons according to focus, whether
 * the text is empty, and whether voice search is available, and that exposes its text as the
 * two-way data-binding attribute "keyword". Focus, text and click listeners set up in
 * initListeners all lead to updateVisibility, which builds an EditVisibilityState and updates the
 * icons only when it differs from the last one. Each text change also calls textChangedCallback,
 * which the keywordAttrChanged adapter points at the binding listener. The binding setter goes
 * through setKeyword, which skips identical text so the two-way loop settles.
 */
package com.lormeria.faraday.view.search

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import app.faraday.search.SearchBarView

import app.ui2.showKeyboard
import app.ui2.toVisibility

class FaradaySearchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleResource: Int = 0) :
    SearchBarView(context, attrs, defStyle) {
    /**
     * Last applied state; null until the first updateVisibility call, so that first call always
     * sets all three icons.
     */
    private var visibilityState: EditVisibilityState? = null
    private var textChangedCallback: (() -> Unit)? = null
    override fun initListeners() {
        // Runs before any listener is attached so the icons already match the starting focus and
        // text.
        updateVisibility()
        searchIcon.setOnClickListener { editText.requestFocus() }
        // Both callback arguments are ignored because updateVisibility reads focus and text
        // straight from editText.
        editText.onFocusChangeListener = OnFocusChangeListener { _, _ -> updateVisibility() }
        // The watcher's CharSequence argument is ignored here. It fires on every change, including
        // setText from setKeyword and from the cancel icon.
        val watcher = EditTextWatcher(editText) {
            updateVisibility()
            textChangedCallback?.invoke()
        }
        editText.addTextChangedListener(watcher)
        // Clearing the text goes through the watcher, so the icons and the binding callback update
        // as well. setClickCancel replaces this listener.
        cancelIcon.setOnClickListener { editText.setText("") }
    }

    private fun updateVisibility() {
        val hasFocus = editText.isFocused
        val isTextEmpty = editText.text.toString().isEmpty()
        val newState = EditVisibilityState(hasFocus, isTextEmpty, hasVoiceSearch)
        // The comparison uses the overridden equals on the three inputs, so an unchanged state
        // leaves the icons as they are.
        if (visibilityState != newState) {
            visibilityState = newState
        } else {
            return
        }

        searchIcon.visibility = newState.searchVisible.toVisibility()
        voiceSearch.visibility =newState.voiceVisible.toVisibility()
        cancelIcon.visibility = newState.cancelVisible.toVisibility()
    }

    /**
     * The derived flags from two examples: unfocused, empty text and voice available shows search
     * and voice and hides cancel; focused or non-empty text shows only cancel. searchVisible and
     * cancelVisible are always opposites.
     */
    private class EditVisibilityState(val isFocused: Boolean = false, val isTextEmpty: Boolean = true, val hasVoiceSearch: Boolean = false) {
        val searchVisible = !isFocused && isTextEmpty
        val voiceVisible = !isFocused && isTextEmpty && hasVoiceSearch
        val cancelVisible = isFocused || !isTextEmpty

        /**
         * Only the three constructor inputs are compared, because the visibility flags are derived
         * from them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditVisibilityState) return false
            if (isFocused != other.isFocused) return false
            if (isTextEmpty != other.isTextEmpty) return false
            if (hasVoiceSearch != other.hasVoiceSearch) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (isFocused) 1 else 0
            result = 31 * result + (if (isTextEmpty) 1 else 0)
            result = 31 * result + (if (hasVoiceSearch) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "EditVisibilityState(isFocused=$isFocused, isTextEmpty=$isTextEmpty, hasVoiceSearch=$hasVoiceSearch)"
        }
    }

    /**
     * Focus requests on the whole view go to the inner EditText, and the keyboard is shown whether
     * or not focus was gained.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val b = editText.requestFocus(direction, previouslyFocusedRect)
        editText.showKeyboard()
        return b
    }

    internal class EditTextWatcher(val editText: EditText,
                                   private val onTextChangedCallback: (s: CharSequence?) -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChangedCallback.invoke(s)
        }
    }

    fun setKeyword(text: CharSequence?) {
        // Comparing as strings means setting identical text does nothing, so the watcher and
        // binding listener do not fire again and two-way binding does not loop.
        if (text.toString() != editText.text.toString()) {
            editText.setText(text)
            // The watcher has already run this; a second call with the same state returns early.
            updateVisibility()
        }
    }

    /**
     * A null listener turns voice search off. On click, the listener's Boolean becomes the new
     * hasVoiceSearch; for example, returning false hides the voice icon.
     */
    fun setOnVoiceSearchListener(listener: ((context: Context) -> Boolean)? = null) {
        hasVoiceSearch = listener != null
        voiceSearch.setOnClickListener {
            listener?.invoke(context)?.let {
                hasVoiceSearch = it
                updateVisibility()
            }
        }
        updateVisibility()
    }

    val keyword: CharSequence
        get() = editText.text ?: ""

    /**
     * Replaces the clear-on-click listener from initListeners, so the cancel icon clears the text
     * only if the given listener does so itself.
     */
    fun setClickCancel(onClickListener: OnClickListener){
        cancelIcon.setOnClickListener(onClickListener)
    }

    companion object {
        /**
         * Data binding reads the value back through this when keywordAttrChanged fires.
         */
        @InverseBindingAdapter(attribute = "keyword", event = "keywordAttrChanged")
        @JvmStatic
        fun getKeyword(view: FaradaySearchView): CharSequence? = view.keyword

        /**
         * Only one callback is kept, so binding again replaces the earlier listener.
         */
        @BindingAdapter("keywordAttrChanged")
        @JvmStatic
        fun bindListener(view: FaradaySearchView, listener: InverseBindingListener) {
            view.textChangedCallback = {
                listener.onChange()
            }
        }

        @BindingAdapter("keyword")
        @JvmStatic
        fun setKeyword(view: FaradaySearchView?, keyword: CharSequence?) {
            view?.setKeyword(keyword)
        }
    }
}
