package app.settings

import bottombar.SettingsDao
import bottombar.SettingsEntity
import com.lormeria.vision.core_data.domain.generated.ServerSettingsData
import com.lormeria.vision.core_data.domain.persistence.VisionDatabase
import com.lormeria.vision.feature.settings.domain.api.settings.SettingsResponse
import app.common.e_2
import xv.a_2

class SettingsGrunt (
    val settingsDao: SettingsDao,
    val roomDatabase: VisionDatabase,
    val serverSettingsRepository: e_2<ServerSettingsData>,
) {
    suspend fun saveBottomBarTabs(tabs : List<SettingsResponse.TabResponse?>?) {
        a_2.e("Found %s entries for bottom bar -- %s", tabs?.size, tabs)

        // A null tab list leaves the stored tabs untouched, while an empty list clears them.
        if (tabs != null) {
            val bottomBarItems = ArrayList<SettingsEntity>()
            // Native tabs are keyed by identifier and others by title. A null tab or key becomes
            // an empty string, and the list index is kept as the position.
            tabs.forEachIndexed { index, tabResponse ->
                bottomBarItems += SettingsEntity(
                    (if (tabResponse?.isNative ?: false) tabResponse?.identifier else tabResponse?.title)
                        ?: "",
                    tabResponse?.type, index, tabResponse?.image, tabResponse?.androidURL
                )
            }
            // clear runs before replaceAll, so tabs absent from the new response do not survive.
            roomDatabase.E {
                settingsDao.clear()
                settingsDao.replaceAll(bottomBarItems)
            }
        }
    }

    suspend fun insertData(responseItem: SettingsResponse) {
        saveBottomBarTabs(responseItem.tabs)
        insertSettings(responseItem)
    }

    suspend fun insertSettings(responseItem: SettingsResponse) {
        // A missing donate URL is stored as an empty string rather than skipped.
        serverSettingsRepository.a {
            ServerSettingsData.newBuilder()
                .setDonateUrl3(responseItem.urls?.donate ?: "")
                .build()
        }
    }
}
