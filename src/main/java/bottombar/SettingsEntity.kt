package bottombar

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Represents a row for a bottom tab in the bottom tab bar
 * @param identifier Tab identifier; for a native tab it is matched against the tab names
 * @param type Type of tab; "native" for a native tab
 * @param sortOrder Order in the tab bar
 * @param imageUrl URL to icon for the webview tab bar item
 * @param webViewUrl URL to webview
 */
@Entity(tableName = "settings", indices = [Index("sortOrder")])
data class SettingsEntity(
    @PrimaryKey
    @ColumnInfo(name = "identifier") val identifier: String,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "sortOrder") val sortOrder: Int,
    @ColumnInfo(name = "imageUrl") val imageUrl: String?,
    @ColumnInfo(name = "webViewUrl") val webViewUrl: String?,
) {
    /**
     * Only the exact string "native" counts, so a null or any other type is handled as a webview
     * tab.
     */
    val isNative: Boolean
        get() = type == "native"
}
