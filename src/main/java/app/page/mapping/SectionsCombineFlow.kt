// combineInternal is kotlinx.coroutines' internal combine (the array factory + transform form).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.page.mapping

import app.section.ContentSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Emits a list holding the latest section from every flow, first once each flow has emitted at
 * least once and then again on every later emission.
 */
class SectionsCombineFlow(
    private val flows: Array<Flow<ContentSection>>,
) : Flow<List<ContentSection>> {
    override suspend fun collect(collector: FlowCollector<List<ContentSection>>) {
        // Each list keeps the order of flows, and the factory sizes the slot array to match that
        // count.
        collector.combineInternal(flows, SectionsArrayFactory(flows)) { values -> SectionsFlattenLambda()(this, values) }
    }
}
