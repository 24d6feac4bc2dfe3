/*
 * Supplies the navigation action that opens the bible book picker, as a NavDirections that carries
 * no arguments.
 */
package app.bible.viewmodel

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import au.org.vision.R

class BibleBarDirections {
    companion object {
        fun openBookPicker(): NavDirections = ActionOnlyNavDirections(R.id.actionBibleBookPicker)
    }
}
