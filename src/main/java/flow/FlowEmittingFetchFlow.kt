package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowEmittingFetchFlow<DataType>(
    private val data: Any?,
    private val fetch: suspend () -> Flow<DataType>
) : Flow<DataType> {

    // Emits the initial data first, then everything the fetched flow emits.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<DataType>) {
        collector.emit(data as DataType)
        // fetch starts only after the collector has handled the initial data.
        collector.emitAll(fetch())
    }

}
