package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.collections.filterNotNull as filterNulls

/** Drops the null entries of every list the flow emits. */
fun <T : Any> Flow<List<T?>>.filterNotNull(): Flow<List<T>> = this.map { it.filterNulls() }

/** Drops the null entries; a null list gives an empty one. */
fun <T : Any> List<T?>?.filterNotNull(): List<T> = this?.filterNulls() ?: emptyList()
