/*
 * Emits the given section as the first value, then calls fetch and emits its result, giving two
 * values per collection.
 */
package flow

import app.section.ContentSection
import kotlinx.coroutines.flow.FlowCollector

class SingleFetchFlow<DataType>(
    private val data: ContentSection,
    private val fetch: suspend () -> DataType
) : Flow<DataType> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<DataType>) {
        collector.emit(data as DataType)
        collector.emit(fetch())
    }

}
