/*
 * Builds one DataStore per delegate instance, lazily, the first time the property is read from a
 * Context, then returns that same instance on every later read. Creation uses double-checked
 * locking: an unlocked read of the cache, then a second check under a private lock.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DataStoreDelegate<T>(
    private val fileName: String,
    private val serializer: Serializer<T>,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<T>> {

    /**
     * Volatile so a store published inside the lock is seen by threads taking the unlocked fast
     * path.
     */
    @Volatile
    private var cachedDataStore: DataStore<T>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> {
        return cachedDataStore ?: synchronized(lock) {
            if (cachedDataStore == null) {
                // Migrations and the file lambda capture the application context rather than the
                // Context the property was read from.
                val applicationContext = thisRef.applicationContext

                cachedDataStore = DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.dataStoreFile(fileName)
                }
            }
            cachedDataStore!!
        }
    }
}
