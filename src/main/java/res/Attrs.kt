package res

/** Theme attributes under the names their callers read. */
object Attrs {
    val toolbarHeight = androidx.appcompat.R.attr.actionBarSize
}
