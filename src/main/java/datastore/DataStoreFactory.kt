/*
 * Builds a property delegate that lazily creates a DataStore backed by the named file. By default
 * it has no corruption handler and no migrations, and it runs in an IO-dispatcher scope with a
 * SupervisorJob.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * The SupervisorJob keeps one failed child coroutine from cancelling the rest of the default
 * scope.
 */
fun <T> create(
    fileName: String,
    serializer: Serializer<T>,
    corruptionHandler: ReplaceFileCorruptionHandler<T>? = null,
    produceMigrations: (Context) -> List<DataMigration<T>> = { emptyList() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<T>> {
    return DataStoreDelegate(fileName, serializer, corruptionHandler, produceMigrations, scope)
}
