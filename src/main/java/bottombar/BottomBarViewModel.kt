/*
 * Turns the observed settings rows into bottom bar items and tracks which item is selected. On
 * construction it starts a collector in viewModelScope. For each emitted list, the collector maps
 * every row through toItem and drops rows that give null or fail isVisible. It then posts each
 * distinct list to items. select records the chosen item and asks the navigation resolver for a
 * direction. Subclasses can change the source and the mapping by overriding loadSettings, toItem,
 * webviewItemFor and isVisible.
 */
package bottombar

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.filterNotNull
import app.nav.options.NavDirection
import bottombar3.BottomBarItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger

open class BottomBarViewModel(
    context: Context,
    private val resolveNavigation: NavigationResolver,
    private val settingsDao: SettingsDao
) : ViewModel() {
    private val appContext = context.applicationContext

    val items = MutableLiveData<List<BottomBarItem>>(emptyList())
    val selectedItem = MutableLiveData<BottomBarItem>()

    /** Default tabs */
    private val defaultTabs by lazy {
        listOf(
            BottomBarTab.Today,
            BottomBarTab.Podcasts
        )
    }

    // Map of tab IDs
    private val tabsById by lazy {
        // Keys are the resource strings of each tab's id, so a row matches a tab only when its
        // identifier equals that string exactly.
        BottomBarTab.values().associateBy(
            keySelector = { appContext.getString(it.id) },
            valueTransform = { it })
    }

    init {
        viewModelScope.launch {
            try {
                // Any exception ends collection for good after it is logged, and that includes the
                // cancellation thrown when the scope is cleared.
                kickoff()
            } catch (e: Exception) {
                Logger.d(e, "While loading bottom bar data")
            }
        }
    }

    fun nativeItemFor(entity: SettingsEntity): BottomBarItem.IconItem? {
        // An identifier that matches no tab gives null, and kickoff's mapNotNull then drops that
        // row.
        return tabsById[entity.identifier]?.let {
            NativeBottomModel(it.id, it.nameRes, it.drawableRes)
        }
    }

    @CallSuper
    protected open fun webviewItemFor(entity: SettingsEntity): BottomBarItem.UrlItem {
        // Null URLs become empty strings, the row identifier becomes the item name, and the scale
        // is always 1.
        return WebviewBottomModel(
            entity.webViewUrl ?: "",
            entity.identifier,
            entity.imageUrl ?: "",
            1f
        )
    }

    /**
     * Only the first non-empty emitted list sets a default selection.
     * distinctUntilChanged compares lists by value, so an equal list from the database is not
     * posted again.
     */
    private suspend fun kickoff() {
        loadSettings().map { it.mapNotNull(::toItem) }.map { unfiltered ->
            unfiltered.filter(::isVisible)
        }.filterNotNull().distinctUntilChanged().collect { list ->
            items.value = list
            if (selectedItem.value == null) {
                list.firstOrNull()?.let { selectedItem.value = it }
            }
        }
    }

    protected open suspend fun loadSettings(): Flow<List<SettingsEntity>> {
        return settingsDao.observeAll()
    }

    @CallSuper
    protected open fun toItem(entity: SettingsEntity): BottomBarItem? {
        // isNative is true only when type equals "native", so a null or any other type becomes a
        // webview item.
        return if (entity.isNative) nativeItemFor(entity) else webviewItemFor(entity)
    }

    /**
     * Used to allow/disallow showing for tab state
     */
    @CallSuper
    protected open fun isVisible(model: BottomBarItem) = true

    fun select(model: BottomBarItem): NavDirection? {
        // The selection is stored before resolving, so observers update even when resolve returns
        // null.
        selectedItem.value = model
        return resolveNavigation.resolve(model)
    }

    data class WebviewBottomModel(
        val webViewUrl: String,
        override val name: String,
        override val imageUrl: String,
        override val scaleAsset: Float
    ) : BottomBarItem.UrlItem(
        name,
        imageUrl,
        scaleAsset = scaleAsset
    )

    data class NativeBottomModel(
        val id: Int?,
        override val nameRes: Int?,
        override val drawableRes: Int
    ) : BottomBarItem.IconItem(nameRes, drawableRes)
}
