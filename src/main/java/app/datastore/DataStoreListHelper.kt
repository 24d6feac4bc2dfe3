/*
 * Keeps an in-memory copy of a list field in UserData and applies each edit to both the store and
 * that copy. The copy is read once from the first value of getAllItems, and later reads use it, so
 * changes reaching the flow from elsewhere are not seen. Each write goes through updateData, with
 * the builder functions cast to concrete function types.
 */
package app.datastore

import com.lormeria.vision.core_data.domain.generated.UserData
import kotlin.reflect.KFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

open class DataStoreListHelper<T>(
    private val updateData: KFunction<UserData>,
    val addItem: KFunction<UserData.Builder>,
    val addAllItems: KFunction<UserData.Builder>,
    val clearAllItems: KFunction<UserData.Builder>,
    private val getAllItems: Flow<List<T>>
) {
    private var items: MutableList<T>? = null

    suspend fun addValue(id: T)  { // Stores the value, then appends it to the cached list
        // Loading before the write stops a first load from picking up the new value and then
        // appending it a second time.
        getSet()
        (updateData as suspend (suspend (UserData) -> UserData) -> UserData) { userData ->
            userData.toBuilder()
                .also { (addItem as (UserData.Builder, T) -> Unit)(it, id) }
                .build()
        }
        items?.add(id)
    }
    suspend fun removeValue(id: T)  { // Clears the stored list and writes it back without the value
        (updateData as suspend (suspend (UserData) -> UserData) -> UserData) { userData ->
            val builder = userData.toBuilder()
            (clearAllItems as (UserData.Builder) -> Unit)(builder)
            getSet()
            // When the cache is loaded, the stored list is rebuilt from the cache minus the first
            // match of id, so [a, b, a] minus a is written back as [b, a].
            items?.let { list ->
                list.remove(id)
                (addAllItems as (UserData.Builder, List<T>) -> Unit)(builder, list)
            }
            builder.build()
        }
    }

    suspend fun getSet(): List<T> { // Returns the cached list, loading it on first use
        return items ?: loadSet().also { items = it }
    }

    suspend fun containsValue(id: T): Boolean {
        return if (id == null) false else getSet().contains(id)
    }

    suspend fun loadSet(): MutableList<T> {
        return getAllItems.first()?.toMutableList() ?: mutableListOf()
    }
}
