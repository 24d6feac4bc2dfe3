package watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that calls [onChange] once per edit, after the text has changed.
 */
class SimpleTextWatcher(private val onChange: () -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        onChange()
    }
}
