/*
 * Turns the provider's stream of single key and plug pairs into a stream of whole maps. Each pair
 * goes into one persistent builder that lives for the whole collection, and a snapshot is emitted
 * after every write.
 */
package app.page.mapping

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.FlowCollector
import pages.models.PlugRef
import plug2.PlugDto

internal class PlugFlowCollector(private val provider: PlugProvider) {

    suspend fun collect(collector: FlowCollector<PersistentMap<PlugRef.Ref, PlugDto>>) {
        val builder = persistentMapOf<PlugRef.Ref, PlugDto>().builder()
        provider.plugChannel.collect(PlugFlowEmitter(builder, collector))
    }

    private class PlugFlowEmitter(
        private val builder: PersistentMap.Builder<PlugRef.Ref, PlugDto>,
        private val collector: FlowCollector<PersistentMap<PlugRef.Ref, PlugDto>>,
    ) : FlowCollector<Pair<PlugRef.Ref, PlugDto>> {
        override suspend fun emit(value: Pair<PlugRef.Ref, PlugDto>) {
            val (key, plug) = value
            // A repeated key overwrites the earlier plug, so the snapshot size stays the same.
            builder[key] = plug
            val newMap = builder.build()
            collector.emit(newMap)
        }
    }
}
