package bottombar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import au.org.vision.R

/**
 * The native tabs. [id] is the string whose text is the tab's identifier in the settings feed
 * (SettingsEntity.identifier); [nameRes] is the title, which also picks the destination.
 */
enum class BottomBarTab(@StringRes val id: Int, @StringRes val nameRes: Int, @DrawableRes val drawableRes: Int) {
    Today(R.string.bottomBarIdToday, R.string.bottomBarTitleToday, R.drawable.ic_tab_today),
    Podcasts(R.string.bottomBarIdPodcasts, R.string.bottomBarTitlePodcast, R.drawable.ic_tab_podcasts),
    Watch(R.string.bottomBarIdWatch, R.string.bottomBarTitleWatch, R.drawable.ic_tab_watch),
    Bible(R.string.bottomBarIdBible, R.string.bottomBarTitleBible, R.drawable.ic_tab_bible),
    More(R.string.bottomBarIdMore, R.string.bottomBarTitleMore, R.drawable.ic_tab_more)
}
