package bottombar

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents a row for a bottom tab in the bottom tab bar
 * @param identifier Tab identifier; for a native tab it is matched against the tab names
 * @param type Type of tab; "native" for a native tab
 * @param sortOrder Order in the tab bar
 * @param imageUrl URL to icon for the webview tab bar item
 * @param webViewUrl URL to webview
 */
@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey
    @ColumnInfo(name = "identifier") val identifier: String,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "sort_order") val sortOrder: Int,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "webview_url") val webViewUrl: String?,
) {
    /**
     * Only the exact string "native" counts, so a null or any other type is handled as a webview
     * tab.
     */
    val isNative: Boolean
        get() = type == "native"
}
