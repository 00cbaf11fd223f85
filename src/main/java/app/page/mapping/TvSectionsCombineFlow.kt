// combineInternal is kotlinx.coroutines' internal combine (the array factory + transform form).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.page.mapping

import app.section.LayoutSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Emits a list holding the latest layout section from every flow, first once all of them have
 * emitted and then again after each new emission.
 */
class TvSectionsCombineFlow(
    private val flows: Array<Flow<LayoutSection>>,
) : Flow<List<LayoutSection>> {
    override suspend fun collect(collector: FlowCollector<List<LayoutSection>>) {
        // Each list follows the order of flows, and the factory sizes the slot array to the same
        // count.
        collector.combineInternal(flows, TvSectionsArrayFactory(flows)) { values -> TvSectionsFlattenLambda()(this, values) }
    }
}
