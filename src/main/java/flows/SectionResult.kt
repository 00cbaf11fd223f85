package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A section that is known at once: collecting it emits the section and completes.
 */
class SectionResult<T>(val section: T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(section)
    }
}
