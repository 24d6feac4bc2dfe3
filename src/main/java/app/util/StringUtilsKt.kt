/*
 * Null-tolerant string helpers for case-insensitive matching and for parsing a Uri.
 */
package app.util

import android.net.Uri

import java.util.Locale

fun String?.containsIgnoreCase(other: String?): Boolean {
    return if (this != null && other != null) {
        this.lowercase(Locale.getDefault()).contains(other.lowercase(Locale.getDefault()))
    } else {
        // Two nulls match, while a single null never matches.
        this == other
    }
}

/**
 * A null string yields Uri.EMPTY instead of a parse result.
 */
fun String?.parseUriOrEmpty(): Uri = this?.let { Uri.parse(it) } ?: Uri.EMPTY
