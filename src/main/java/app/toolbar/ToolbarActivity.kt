/*
 * Picks a toolbar description for each navigation destination and hands it to a subclass to draw.
 * On creation a coroutine registers a destination listener on the nav controller. Each destination
 * change runs resolveToolbar, which chooses a ToolbarModel by destination id, sometimes reading
 * typed navigation args from the bundle. Any non-null result goes to applyToolbar. ToolbarModel is
 * a data class of vals whose companion factories preset common combinations, which callers then
 * adjust with copy.
 */
package app.toolbar

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.audio.AudioActivity
import app.category.nav.CategoryFragmentArgs
import navargs.ShowListFragmentArgs
import app.theword2.TheWordFragmentArgs
import app.video.nav.TelriZaFragmentArgs
import webargs.WebViewArgs
import au.org.vision.R
import androidx.navigation.NavDestination

/**
 * Abstract activity that resolves the toolbar state for each navigation destination.
 *
 * Subclasses override [applyToolbar] to wire the [ToolbarModel] into the
 * concrete toolbar implementation (binding, view, etc.).
 */
abstract class ToolbarActivity : AudioActivity() {

    /**
     * Applies the given [model] to the concrete toolbar widgets.
     * Called in response to navigation destination changes.
     */
    abstract fun applyToolbar(model: ToolbarModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is only registered if navController is non-null when this block runs. If it
        // is null, no toolbar update ever happens for this activity.
        lifecycleScope.launchWhenCreated {
            navController?.addOnDestinationChangedListener { _, destination, args ->
                    val model = resolveToolbar(destination, args)
                    // A null model means the last applied toolbar stays in place, so a dialog or
                    // picker shows over the screen beneath without changing it.
                    if (model != null) {
                        applyToolbar(model)
                    }
                    // Destinations without a model leave the toolbar unchanged
            }
        }
    }

    /**
     * Returns null only for dialogActiveAudio and fragmentBibleBookPicker. Any id not listed falls
     * through to titleModel with no title, giving a back arrow and a hidden bottom bar.
     */
    private fun resolveToolbar(destination: NavDestination, args: Bundle?): ToolbarModel? =
        when (destination.id) {
            // Called with no arguments, fromTitleRes gives all defaults and a null title: toolbar,
            // bottom bar, donate and app logo are shown, with no back arrow.
            R.id.fragmentToday -> ToolbarModel.fromTitleRes()
            R.id.fragmentListen -> ToolbarModel.fromTitleRes()
            R.id.fragmentMore -> ToolbarModel.fromTitleRes()
            R.id.fragment_video -> ToolbarModel.fromTitleRes()

            R.id.fragmentLatestPodcasts -> ToolbarModel.collapsedModel()
            R.id.fragmentPodcastV2Subscription -> ToolbarModel.hiddenModel()
            R.id.fragmentBibleHome -> ToolbarModel.fromTitleRes()

            // Starts from defaultModel, where the toolbar and status bar are hidden, and turns the
            // status bar and bottom bar back on. The toolbar itself stays hidden.
            R.id.fragment_video_show_profile -> ToolbarModel.defaultModel().copy(
                statusBarState = ToolbarModel.StatusBarState(isVisible = true),
                isBottomBarVisible = true
            )

            // When args is null the parsed args are null too, so the title is null and the toolbar
            // shows only the back arrow.
            R.id.fragment_video_see_all -> {
                val seeAllArgs = args?.let {
                    TelriZaFragmentArgs.fromBundle(it)
                }
                ToolbarModel.titleModel(toolbarTitle = seeAllArgs?.toolbarTitle)
            }

            R.id.fragment_playlist_see_all -> ToolbarModel.noToolbarModel()

            R.id.fragmentPodcastV2ShowList -> {
                val showListArgs = args?.let {
                    ShowListFragmentArgs.fromBundle(it)
                }
                // The list's toolbar title, as the show-list action passes it.
                ToolbarModel.titleModel(toolbarTitle = showListArgs?.toolbarTitle)
            }

            // No toolbar change for these destinations
            R.id.dialogActiveAudio -> null

            R.id.fragment_bible_audio_see_all -> ToolbarModel.upNextModel()

            R.id.fragmentPodcastV2Search -> ToolbarModel.titleModel()

            // Uses the same back-arrow layout as other title screens, with a fixed string title,
            // and additionally asks for the Bible bar.
            R.id.fragmentBibleBook -> ToolbarModel.titleModel(
                toolbarTitle = getString(R.string.bottomBarTitleBible)
            ).copy(showBibleBar = true)

            R.id.fragmentBibleBookPicker -> null

            R.id.fragmentTodayPerspective -> ToolbarModel.titleModel()

            // The title stays null here. The notification icon shows only when the args carry a
            // non-null firebaseTopic.
            R.id.fragmentTheWord -> {
                val theWordArgs = args?.let {
                    TheWordFragmentArgs.fromBundle(it)
                }
                ToolbarModel.titleModel().copy(
                    isNotificationIconVisible = theWordArgs?.firebaseTopic != null
                )
            }

            R.id.fragmentSettings -> ToolbarModel.titleModel(
                toolbarTitle = getString(R.string.title_settings)
            )

            R.id.fragmentPushNotifications -> ToolbarModel.titleModel(
                toolbarTitle = getString(R.string.title_notifications)
            )

            // Takes both the title and the notification-icon decision from the same category args.
            // Missing args give no title and no icon.
            R.id.fragmentJalveRo -> {
                val catArgs = args?.let {
                    CategoryFragmentArgs.fromBundle(it)
                }
                ToolbarModel.titleModel(catArgs?.toolbarTitle).copy(
                    isNotificationIconVisible = catArgs?.firebaseTopic != null
                )
            }

            R.id.fragmentWebView -> {
                val webArgs = args?.let { WebViewArgs.fromBundle(it) }
                // A "Store" page always gets the store logo, whatever firstLevel says. Any other
                // page, or missing args, uses its title as the share-model title.
                when (webArgs?.title) {
                    "Store" ->
                        ToolbarModel.fromTitleRes().copy(logoRes = R.drawable.ic_store)
                    else -> {
                        // For example, a page titled "About" with firstLevel true gets the
                        // home-style defaults and no title. With firstLevel false it gets a back
                        // arrow, a share icon and the title "About". With null args it gets the
                        // share model with a null title.
                        if (webArgs != null && webArgs.firstLevel) {
                            ToolbarModel.fromTitleRes()
                        } else {
                            ToolbarModel.titleWithShareModel(webArgs?.title)
                        }
                    }
                }
            }

            R.id.fragmentActiveAudioFeedback -> ToolbarModel.titleModel()

            R.id.fragmentPodcastV2ShowProfile -> ToolbarModel.defaultModel()

            // Passing null is the same as calling titleModel() with no argument.
            R.id.fragmentNews -> ToolbarModel.titleModel(null)

            else -> ToolbarModel.titleModel()
        }


    /**
     * Immutable value type describing what the toolbar should look like for a
     * given navigation destination.
     */
    data class ToolbarModel(
        val isToolbarVisible: Boolean = true,
        val statusBarState: StatusBarState = StatusBarState(),
        val isBackVisible: Boolean = false,
        val isBottomBarVisible: Boolean = true,
        val title: String? = null,
        val logoRes: Int = R.drawable.ic_app_logo,
        val isDonateVisible: Boolean = true,
        val isNotificationIconVisible: Boolean = false,
        val isShareIconVisible: Boolean = false,
        val showBibleBar: Boolean = false
    ) {
        /**
         * By default the status bar is visible, uses the light theme and takes the
         * colorPrimaryDark colour.
         */
        data class StatusBarState(
            val isVisible: Boolean = true,
            val isLightTheme: Boolean = true,
            val statusBarColorRes: Int = R.color.colorPrimaryDark
        )

        companion object {
            /**
             * Keeps the toolbar visible but swaps the home layout for a back arrow, and hides the
             * bottom bar and the donate action.
             */
            fun titleModel(toolbarTitle: String? = null): ToolbarModel =
                ToolbarModel(
                    isBackVisible = true,
                    isBottomBarVisible = false,
                    title = toolbarTitle,
                    isDonateVisible = false
                )

            /**
             * Identical to titleModel except that the share icon is also shown.
             */
            fun titleWithShareModel(toolbarTitle: String? = null): ToolbarModel =
                ToolbarModel(
                    isBackVisible = true,
                    isBottomBarVisible = false,
                    title = toolbarTitle,
                    isDonateVisible = false,
                    isShareIconVisible = true
                )

            /**
             * The title is a fixed literal rather than a string resource, so it is not localised
             * through getString.
             */
            fun upNextModel(): ToolbarModel =
                ToolbarModel(
                    isToolbarVisible = true,
                    isBackVisible = true,
                    isBottomBarVisible = false,
                    title = "Up Next",
                    isDonateVisible = false
                )

            /**
             * collapsedModel, noToolbarModel and hiddenModel build equal values, so data-class
             * equality treats them as the same. They differ from defaultModel only in leaving the
             * status bar visible.
             */
            fun collapsedModel(): ToolbarModel =
                ToolbarModel(isToolbarVisible = false, isBottomBarVisible = false)

            fun defaultModel(): ToolbarModel =
                ToolbarModel(
                    isToolbarVisible = false,
                    statusBarState = StatusBarState(isVisible = false),
                    isBottomBarVisible = false
                )

            fun noToolbarModel(): ToolbarModel =
                ToolbarModel(isToolbarVisible = false, isBottomBarVisible = false)

            fun hiddenModel(): ToolbarModel =
                ToolbarModel(isToolbarVisible = false, isBottomBarVisible = false)

            /**
             * A title is set only when both context and titleRes are non-null. Every call in
             * resolveToolbar passes neither, so the title is always null there.
             */
            fun fromTitleRes(context: Context? = null, titleRes: Int? = null): ToolbarModel =
                ToolbarModel(
                    title = titleRes?.let { context?.getString(it) }
                )
        }
    }
}
