/*
 * Wraps a DataStore of UserData and passes every DataStore member through to it, adding typed
 * reads and writes on top. Reads either expose a Flow mapped from data or take the first emitted
 * snapshot with firstOrNull, falling back to false or an empty string if nothing is emitted.
 * Writes go through updateData, rebuilding the message with toBuilder and replacing one field or
 * nested message. Subscribed category names are handled by a list helper wired to the same store.
 */
package app.datastore

import androidx.datastore.core.DataStore
import app.bible.BibleEntity
import com.lormeria.vision.core_data.domain.generated.ActiveBibleModel
import com.lormeria.vision.core_data.domain.generated.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class UserRepository(dataStore: DataStore<UserData>) :
    DataStore<UserData> by dataStore {

    /**
     * The helper is given this store's updateData, the builder's add, add-all and clear functions,
     * and a flow of the current subscribed list, so adds, removals and lookups work against the
     * persisted list.
     */
    private val categoryCache = DataStoreListHelper(
        ::updateData,
        UserData.Builder::addCategoryName,
        UserData.Builder::addAllCategoryNames,
        UserData.Builder::clearCategoryNames,
        data.map { it.categoryNameSubscribedList },
    )

    fun getLastAppVersion(): Flow<Long> {
        return data.map { it.appVersion }
    }

    fun getActiveBibleChapter(): Flow<ActiveBibleModel> {
        return data.map { it.activeBibleModel }
    }

    suspend fun addCategoryName(categoryName: String) {
        categoryCache.addValue(categoryName)
    }

    suspend fun incrementRunCount(appVersion: Long, fullApVersion: String) {
        // The increment reads runCount inside the same update transform, so it uses the value
        // current at write time; for example, 3 becomes 4.
        updateData {
            it.toBuilder()
                .setAppVersion2(appVersion)
                .setFullAppVersion2(fullApVersion)
                .setRunCount2(it.runCount + 1)
                .build()
        }
    }

    suspend fun isCategoryNameSubscribed(categoryName: String): Boolean {
        return categoryCache.containsValue(categoryName)
    }

    suspend fun getIsAutoplayAudioOnHasEverSet(): Boolean {
        // hasAudio tells whether the audio message was ever stored, which differs from its flag
        // being false.
        return data.firstOrNull()?.hasAudio() ?: false
    }

    suspend fun getIsAutoplayAudioOn(): Boolean {
        return data.firstOrNull()?.audio?.isAutoplayAudioOn ?: false
    }

    suspend fun getIsGeneralPushSettings(): Boolean {
        return data.firstOrNull()?.subscriptions?.isGeneralPushSettings ?: false
    }

    suspend fun getFullAppVersion(): String {
        return data.firstOrNull()?.fullAppVersion ?: ""
    }

    suspend fun getIsPodcastPushSettings() =
        data.firstOrNull()?.subscriptions?.isPodcastPushSettings ?: false

    /**
     * If no snapshot is emitted, firstOrNull yields null and null == 0 is false, so an empty flow
     * counts as not a first run.
     */
    suspend fun isFirstRun() = data.firstOrNull()?.runCount == 0

    suspend fun removeCategoryName(categoryName: String) {
        categoryCache.removeValue(categoryName)
    }

    suspend fun setActiveBibleChapter(
        model: ActiveBibleModel,
    ) {
        updateData {
            it
                .toBuilder()
                .setActiveBibleModel2(model)
                .build()
        }
    }

    /**
     * Copies the testament flag, book name and chapter into a new model and replaces the stored
     * model through the other overload.
     */
    suspend fun setActiveBibleChapter(bibleEntity: BibleEntity) {
        val model = ActiveBibleModel
            .newBuilder()
            .setOldTestament2(bibleEntity.isOldTestament)
            .setBookName2(bibleEntity.bookName)
            .setBookChapter2(bibleEntity.bookChapter)
            .build()

        setActiveBibleChapter(model)
    }

    suspend fun updateIsAutoplayAudioOn(updateIsAutoplayAudioOn: Boolean) {
        // The nested audio message is copied with toBuilder, so its other fields stay as they are
        // and only the autoplay flag changes.
        updateData {
            it.toBuilder().setAudio2(
                it.audio.toBuilder().setIsAutoplayAudioOn2(
                    updateIsAutoplayAudioOn
                ).build()
            ).build()
        }
    }

    suspend fun updateIsGeneralPushSettings(updateGeneralPushSettings: Boolean) {
        // Rebuilding from the existing subscriptions keeps the podcast setting while the general
        // one changes.
        updateData {
            it.toBuilder().setSubscriptions2(
                it.subscriptions.toBuilder().setGeneralPushSettings(
                    updateGeneralPushSettings
                ).build()
            ).build()
        }
    }

    suspend fun updateIsPodcastPushSettings(updatePodcastPushSettings: Boolean) {
        // This is the mirror case: it keeps the general setting and changes only the podcast one.
        updateData {
            it.toBuilder().setSubscriptions2(
                it.subscriptions.toBuilder().setPodcastPushSettings(
                    updatePodcastPushSettings
                ).build()
            ).build()
        }
    }
}
