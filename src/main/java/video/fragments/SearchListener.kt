/*
 * Callbacks the video home screen sends out: a chosen section or filter card, title changes, a
 * picked show type and loading changes.
 */
package video.fragments

import videohome.VideoHomeAdapter

interface SearchListener {
    fun onModelSelected(model: VideoHomeAdapter.HomeModel.ShowSectionsModel)
    fun onTitleChanged(title: String)
    fun onSubtitleChanged(title: String)
    fun onFilterSelected(filter: VideoHomeAdapter.CardModel)
    fun onShowTypeSelected(exploreShowType: String, title: String)
    fun onLoadingChanged(isLoading: Boolean)
}
