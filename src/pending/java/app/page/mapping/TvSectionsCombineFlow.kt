package app.page.mapping

import app.flow.FlowCombiner
import app.section.LayoutSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a list of layout sections built from the combined flows, in the same order as the input
 * array.
 */
class TvSectionsCombineFlow(
    private val flows: Array<Flow<LayoutSection>>,
) : Flow<List<LayoutSection>> {
    override suspend fun collect(collector: FlowCollector<List<LayoutSection>>) {
        // The combiner gets a fresh array factory and flatten step on every collect, so separate
        // collectors share no state.
        FlowCombiner.combine(
            collector = collector,
            outputArrayFactory = TvSectionsArrayFactory(flows),
            transform = TvSectionsFlattenLambda(),
            flows = flows
        )
    }
}
