package app.widget.text

import android.widget.EditText

/**
 * Skipping an identical setText avoids firing text watchers needlessly; null becomes empty text.
 */
fun EditText.setTextWhenDifferent(text: String?) {
    if (getText().toString() != text) {
        setText(text ?: "")
    }
}
