package app.common

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A [Flow] that emits the [predicate] result for each value collected from [source]. */
class MappedConditionFlow(
    val source: SharedFlow<*>,
    val predicate: (Any?) -> Boolean
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream value is mapped, so repeated equal results are emitted again rather than
        // deduplicated.
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A predicate that throws fails this collection and the collector sees no further
                // values.
                collector.emit(predicate(value))
            }
        })
    }
}
