/*
 * ClickHelper built from constructor values; omitted handlers fall back to logging stubs, and only
 * isPlaylistOn has no default.
 */
package app.click

import app.click.model.ClickDefaults

open class SimpleClickHelper(
        override val onSeeAllButtonClick: (ClickPayload) -> Unit = UnsetSeeAllClickHandler,
        override val onItemClick: (ClickPayload) -> Unit = UnsetItemClickHandler,
        override val notificationIconRes: Int = ClickDefaults.notificationIconRes,
        override val isPlaylistOn: Boolean): ClickHelper()
