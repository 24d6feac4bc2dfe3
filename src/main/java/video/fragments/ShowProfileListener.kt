/*
 * Callbacks for a chosen profile card and for a back action.
 */
package video.fragments

import eltetor.ElteTorAdapter

interface ShowProfileListener {
    fun onProfileItemSelected(item : ElteTorAdapter.ShowProfileCardModel)
    fun onBack()
}
