package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** A [Flow] that emits `true` when all conditions are satisfied via an AND operation. */
class AwaitConditionsFlow(
    val flows: Array<out Flow<Boolean>>
) : Flow<Boolean> {

    /**
     * combine waits for each flow to emit once before emitting; with an empty array it never
     * emits.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = combine(
        *flows
    ) { conditions ->
        conditions.all { it }
    }.collect(collector)

}
