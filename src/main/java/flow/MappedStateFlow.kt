/*
 * Maps the values a StateFlow delivers and can start a side task when collection begins.
 * Collection lasts until it is cancelled, because a StateFlow never finishes.
 */
package flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MappedStateFlow<OriginalDataType, MappedDataType>(
    private val originalFlow: StateFlow<OriginalDataType>,
    private val onStart: (suspend () -> Unit)?,
    private val mapper: (OriginalDataType) -> MappedDataType,
) : Flow<MappedDataType> {

    override suspend fun collect(collector: FlowCollector<MappedDataType>) {
        // The scope ties onStart to this collection, so cancelling the collector also cancels
        // onStart.
        coroutineScope {
            // onStart runs alongside the collection of the original flow
            if (onStart != null) {
                launch { onStart.invoke() }
            }

            originalFlow.collect {
                collector.emit(mapper(it))
            }
        }
    }

}
