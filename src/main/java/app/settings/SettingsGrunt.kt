/*
 * Stores the fetched settings response locally. Bottom-bar tabs are written to Room through
 * SettingsDao, and the donate URL goes into a DataStore.
 */
package app.settings

import bottombar.SettingsDao
import bottombar.SettingsEntity
import com.lormeria.vision.core_data.domain.generated.ServerSettingsData
import com.lormeria.vision.core_data.domain.persistence.VisionDatabase
import com.lormeria.vision.feature.settings.domain.api.settings.SettingsResponse
import androidx.datastore.core.DataStore
import timber.log.Timber

class SettingsGrunt (
    val settingsDao: SettingsDao,
    val roomDatabase: VisionDatabase,
    val serverSettingsRepository: DataStore<ServerSettingsData>,
) {
    suspend fun saveBottomBarTabs(tabs : List<SettingsResponse.TabResponse?>?) {
        Timber.d("Found %s entries for bottom bar -- %s", tabs?.size, tabs)

        // A null list leaves the stored tabs as they are, while an empty list clears them all.
        if (tabs != null) {
            val bottomBarItems = ArrayList<SettingsEntity>()
            tabs.forEachIndexed { index, tabResponse ->
                bottomBarItems += SettingsEntity(
                    (if (tabResponse?.isNative() ?: false) tabResponse?.identifier else tabResponse?.title)
                        ?: "",
                    tabResponse?.type, index, tabResponse?.image, tabResponse?.androidURL
                )
            }
            // clear runs before insertAll, so tabs absent from the new response do not survive.
            roomDatabase.runInTransaction {
                settingsDao.clear()
                settingsDao.insertAll(bottomBarItems)
            }
        }
    }

    suspend fun insertData(responseItem: SettingsResponse) {
        // Tabs are saved first, then the DataStore settings.
        saveBottomBarTabs(responseItem.tabs)
        insertSettings(responseItem)
    }

    suspend fun insertSettings(responseItem: SettingsResponse) {
        serverSettingsRepository.updateData {
            // A fresh builder is used, so the stored data holds only the donate URL, which is ""
            // when it is absent.
            ServerSettingsData.newBuilder()
                .setDonateUrl(responseItem.urls?.donate ?: "")
                .build()
        }
    }
}
