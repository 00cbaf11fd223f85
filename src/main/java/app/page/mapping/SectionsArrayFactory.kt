/*
 * Gives combine an empty slot array with one null entry for each source flow.
 */
package app.page.mapping

import app.section.ContentSection
import kotlinx.coroutines.flow.Flow

class SectionsArrayFactory(private val flows: Array<Flow<ContentSection>>) :
    () -> Array<ContentSection?> {
    override fun invoke(): Array<ContentSection?> =
        arrayOfNulls(flows.size)
}
