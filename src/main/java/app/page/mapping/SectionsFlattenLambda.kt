/*
 * Copies combine's array of latest sections into a new list and emits it to the collector.
 */
package app.page.mapping

import app.section.ContentSection
import kotlinx.coroutines.flow.FlowCollector

class SectionsFlattenLambda {
    suspend operator fun invoke(
        collector: FlowCollector<List<ContentSection>>,
        values: Array<ContentSection>
    ) {
        collector.emit(values.toList())
    }
}
