package app.click

open class MutableClickHelper(val debugId: String): ClickHelper() {

    /**
     * The class name becomes the debugId.
     */
    constructor(debugId: Class<*>) : this(debugId.name)

    private var isBound: Boolean = false

    /**
     * Before bind, clicks are silently dropped, the icon is 1 and playlist is off.
     */
    private var seeAllHandler: (ClickPayload) -> Unit = NoOpSeeAllClickHandler
    private var itemClickHandler: (ClickPayload) -> Unit = NoOpItemClickHandler
    private var notificationIconProvider: () -> Int = DefaultNotificationIconProvider
    private var playlistProvider: () -> Boolean = PlaylistOffProvider

    // wrap these and forward to final consumers
    // need this because consumers may save a reference with `onItemClick = ...` but that does not work because it wont
    // update on subsequent bind
    override val onSeeAllButtonClick: (ClickPayload) -> Unit = { seeAllHandler(it) }
    override val onItemClick: (ClickPayload) -> Unit = { itemClickHandler(it) }
    override val notificationIconRes: Int get() = notificationIconProvider()
    override val isPlaylistOn: Boolean get() = playlistProvider()

    fun bind(clickHelper: ClickHelper) {
        seeAllHandler = clickHelper.onSeeAllButtonClick
        itemClickHandler = clickHelper.onItemClick
        // Icon and playlist flag are read from the bound helper on every access, not copied now.
        notificationIconProvider = NotificationIconProviderFromHelper(clickHelper)
        playlistProvider = PlaylistProviderFromHelper(clickHelper)
        isBound = true
    }
}
