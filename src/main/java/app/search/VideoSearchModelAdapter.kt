/*
 * Lays out a video-show search screen as one lazily built vertical list, with a search bar pinned
 * as a sticky header above rows drawn by the injected VideoHomeAdapter. The search listener and
 * view configuration go straight to the header, while each row gets its model and the controller.
 */
package app.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import videohome.VideoHomeAdapter
import videohome.VideoHomeAdapter.HomeModel
import app.search.SearchModelAdapter.SearchEventListener
import video.fragments.SearchListener
import com.lormeria.faraday.view.search.FaradaySearchView

/**
 * VideoSearchModelAdapter is the Main Compose Layout that is used to layout Video Shows Searching
 */
class VideoSearchModelAdapter(private val videoHomeAdapter: VideoHomeAdapter) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun compose(
        videoModelList: List<HomeModel>,
        videoController: SearchListener,
        searchListener: SearchEventListener,
        searchViewConfiguration: (FaradaySearchView) -> Unit
    ) {
        // The list is shifted up 7dp and the header box is pushed down 7dp, so only the header's
        // position is cancelled out and the rows sit 7dp higher than they otherwise would.
        LazyColumn(modifier = Modifier.offset(0.dp, -7.dp), content = {
            stickyHeader {
                Box(
                    modifier = Modifier
                        .offset(0.dp, 7.dp)
                        .background(color = Color.White),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // A new SearchModelAdapter is built on each header composition, so no
                    // search-view state is held by this class.
                    SearchModelAdapter().composeSearchView(
                        searchListener,
                        searchViewConfiguration,
                    )
                }
            }
            items(videoModelList.size, itemContent = { index ->
                val videoModel = videoModelList[index]
                with(videoHomeAdapter) {
                    // composeModel is called inside with(videoHomeAdapter), and rows on this
                    // screen always pass shouldLoadWithOffers as false.
                    composeModel(
                        homeModel = videoModel,
                        viewBinder = videoController,
                        shouldLoadWithOffers = false,
                    )
                    if (videoModel is HomeModel.ExploreShowsModel) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 34.dp)
                                .padding(horizontal = 16.dp)
                                .height(0.5.dp)
                                .background(Color.LightGray)
                        )
                    }
                }
            })
        })


    }


}
