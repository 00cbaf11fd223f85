/*
 * Re-emits each value of the wrapped flow through transform, whose result may be null.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val flow: Flow<Any>,
    private val transform: (Any) -> Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect {
            collector.emit(transform(it))
        }
    }
}
