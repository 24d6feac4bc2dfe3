/*
 * Builds two Compose search bars, each hosting an Android search view inside the same padded,
 * rounded, elevated card. composeFakeView wraps a SearchBarView whose action callback reports to a
 * SearchListener. composeSearchView wraps a FaradaySearchView that forwards keyword changes and
 * cancel clicks to a SearchEventListener and is then adjusted by the caller's configuration block.
 * Both go through compose, which hands the view factory to AndroidView.
 */
package app.search

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lormeria.faraday.view.search.FaradaySearchView
import gb.SearchHints
import video.fragments.SearchListener
import app.faraday.search.SearchBarView

@SuppressLint("ComposableNaming")
class SearchModelAdapter {

	private fun createFakeSearchView(context: Context, videoController: SearchListener): SearchBarView {
		return SearchBarView(context)
			.apply {
				setHint(SearchHints.HINT)
				// onLoadingChanged receives true only for a voice search action and false for any
				// other action.
				configure(true) { action ->
					val isVoice = action == SearchBarView.SearchAction.VOICE_SEARCH
					videoController.onLoadingChanged(isVoice)
				}
			}
	}

	private fun createSearchView(
		context: Context,
		searchEventListener: SearchEventListener,
		configuration: (FaradaySearchView) -> Unit
	): FaradaySearchView {
		return FaradaySearchView(context)
			.apply {
				// The listeners are bound before configuration runs, so the caller's block
				// receives a view that is already wired.
				FaradaySearchView.bindListener(this) {
					searchEventListener.onKeywordChanged(keyword)
				}
				setClickCancel {
					searchEventListener.onCancel()
				}
				configuration(this)
			}
	}

	@Composable
	private fun <T : SearchBarView> compose(factory: (Context) -> T) {
		Box(
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.padding(
					top = 11.dp,
					bottom = 4.dp
				),
			contentAlignment = Alignment.TopStart
		) {
			Surface(
				modifier = Modifier
					.fillMaxWidth()
					.padding(
						bottom = 4.dp
					),
				shape = RoundedCornerShape(8.dp),
				elevation = 2.dp,
			) {
				// AndroidView calls the factory to create the view; recomposition does not call it
				// again.
				AndroidView(factory = factory)
			}
		}
	}

	@Composable
	fun composeFakeView(videoController: SearchListener) {
		compose {
			createFakeSearchView(it, videoController)
		}
	}


	@Composable
	fun composeSearchView(searchListener: SearchEventListener, searchViewConfiguration: FaradaySearchView.() -> Unit) {
		compose {
			createSearchView(it, searchListener, searchViewConfiguration)
		}
	}

	/**
	 * Receives each keyword change and each cancel click from the view built by composeSearchView.
	 */
	interface SearchEventListener {

		fun onKeywordChanged(text: CharSequence)

		fun onCancel()

	}

}
