/*
 * Opens three protobuf-backed DataStores on the application context, each with its own file and
 * its matching serializer, and hands them out through getters. User data is wrapped in
 * UserRepository, while the server settings and profile stores are returned directly. Each store
 * comes from an extension property backed by the dataStore delegate, which builds its store once
 * and then returns that same instance on later reads.
 */
package app.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

import com.lormeria.vision.core_data.domain.generated.ServerSettingsData
import com.lormeria.vision.core_data.domain.generated.UserData
import com.lormeria.vision.core_data.domain.generated.UserProfileData

class DataStoreProvider(context: Context) : BaseContextHolder(context) {

    val Context.userDataStore: DataStore<UserData> by dataStore(
        fileName = "userDataStore.pb",
        serializer = UserDataSerializer()
    )

    val Context.serverSettingsDataStore: DataStore<ServerSettingsData> by dataStore(
        fileName = "serverSettingsDataStore.pb",
        serializer = ServerSettingsDataSerializer()
    )

    val Context.userProfileDataStore: DataStore<UserProfileData> by dataStore(
        fileName = "userProfileDataStore.pb",
        serializer = UserProfileDataSerializer()
    )

    fun getServerSettings() = appContext.serverSettingsDataStore
    fun getUserData() = UserRepository(appContext.userDataStore)
    fun getUserProfile() = appContext.userProfileDataStore
}
