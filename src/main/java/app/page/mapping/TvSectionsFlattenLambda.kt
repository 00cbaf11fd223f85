/*
 * Copies combine's array of latest layout sections into a new list and emits it to the collector.
 */
package app.page.mapping

import app.section.LayoutSection
import kotlinx.coroutines.flow.FlowCollector

class TvSectionsFlattenLambda {
    suspend operator fun invoke(
        collector: FlowCollector<List<LayoutSection>>,
        values: Array<LayoutSection>
    ) {
        collector.emit(values.toList())
    }
}
