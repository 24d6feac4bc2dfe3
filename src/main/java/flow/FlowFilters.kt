package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The values of [flow] without its nulls.
 */
fun <T : Any> filterNotNullFlow(flow: Flow<T?>): Flow<T> = flow.filterNotNull()
