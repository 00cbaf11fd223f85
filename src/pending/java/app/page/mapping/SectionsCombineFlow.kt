package app.page.mapping

import app.flow.FlowCombiner
import app.section.ContentSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a list of sections built from the combined flows, in the same order as the input array.
 */
class SectionsCombineFlow(
    private val flows: Array<Flow<ContentSection>>,
) : Flow<List<ContentSection>> {
    override suspend fun collect(collector: FlowCollector<List<ContentSection>>) {
        // The combiner gets a fresh array factory and flatten step on every collect, so separate
        // collectors share no state.
        FlowCombiner.combine(
            collector = collector,
            outputArrayFactory = SectionsArrayFactory(flows),
            transform = SectionsFlattenLambda(),
            flows = flows
        )
    }
}
