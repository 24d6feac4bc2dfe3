/*
 * Inflates fragment_bible_book, looks up its scrollView and webView by id, and holds both
 * alongside the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ScrollView
import au.org.vision.R

/**
 * The views of the fragment_bible_book layout: the scroll view and the chapter's web view in it.
 */
class FragmentBibleBookBinding private constructor(
    val root: View,
    val scrollView: ScrollView,
    val webView: WebView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBibleBookBinding {
            // Inflated detached so the layout's own root is returned. It is added to a non-null
            // parent only when attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_bible_book, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentBibleBookBinding(
                root,
                root.findViewById(R.id.scrollView),
                root.findViewById(R.id.webView),
            )
        }
    }
}
