package app.podcast3

/**
 * Theme colour attributes of the episode rows.
 */
object ColorAttrs {
    val accent = androidx.appcompat.R.attr.colorAccent
}
