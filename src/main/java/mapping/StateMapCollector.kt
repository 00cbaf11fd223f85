package mapping

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value of an untyped state flow on to [downstream] as T.
 */
class StateMapCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        downstream.emit(value as T)
    }
}
