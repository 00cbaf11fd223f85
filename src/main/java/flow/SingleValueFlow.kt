/*
 * Emits the given section once, cast to DataType, and then completes; nothing is fetched.
 */
package flow

import app.section.ContentSection
import kotlinx.coroutines.flow.FlowCollector

class SingleValueFlow<DataType>(
    private val data: ContentSection
) : Flow<DataType> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<DataType>) {
        collector.emit(data as DataType)
    }

}
