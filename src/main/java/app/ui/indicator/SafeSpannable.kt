/*
 * A SpannableStringBuilder that turns null text into an empty builder and compares by text.
 */
package app.ui.indicator

import android.text.SpannableStringBuilder

class SafeSpannable(text: CharSequence?) : SpannableStringBuilder(text ?: "")  {

    private fun rawCharAt(i: Int): Char {
        return super.get(i)
    }

    private fun rawLength(): Int {
        return super.length
    }

    override fun get(index: Int): Char {
        return rawCharAt(index)
    }

    /**
     * Spans are ignored, and any object whose toString gives the same characters, including a
     * plain String, counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this.toString() == other.toString()
    }

    /**
     * Hashes the text alone, matching equals.
     */
    override fun hashCode(): Int {
        return this.toString().hashCode()
    }

    override val length: Int
        get() = rawLength()
}
