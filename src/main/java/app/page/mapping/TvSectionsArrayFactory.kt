/*
 * Gives combine an empty slot array with one null entry for each layout-section flow.
 */
package app.page.mapping

import app.section.LayoutSection
import kotlinx.coroutines.flow.Flow

class TvSectionsArrayFactory(private val flows: Array<Flow<LayoutSection>>) :
    () -> Array<LayoutSection?> {
    override fun invoke(): Array<LayoutSection?> =
        arrayOfNulls(flows.size)
}
