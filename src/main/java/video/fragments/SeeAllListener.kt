/*
 * Callback for a card chosen on the "See all" screen.
 */
package video.fragments

import telriza.TelriZaAdapter

interface SeeAllListener {
    fun onSeeAllItemSelected(item : TelriZaAdapter.SeeAllCard)
}
