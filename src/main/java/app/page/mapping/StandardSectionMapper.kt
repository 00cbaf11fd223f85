/*
 * Maps each emitted plug map to a TopListSection for SectionFactory.createSection, keeping the raw
 * section's order of references. Resolved plugs become compact values with title, image,
 * navigation, content identifier and tracking data built from their position. References not yet
 * in the map stay as CompactPlug.Reference, so the list length always equals the number of
 * references.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import app.plug.CompactPlug
import image.toImageList
import app.section.TopListSection
import kotlinx.collections.immutable.toImmutableList
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto

internal class StandardSectionMapper(
    private val rawSection: CardsSection,
    private val sectionFactory: SectionFactory,
    private val sectionId: String,
    private val sectionIndex: Int,
) : (Map<PlugRef.Ref, PlugDto>) -> TopListSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): TopListSection {
        val id = rawSection.sectionId
        val page = rawSection.pageSection
        val title = page.title
        val plugs =
            page.plugs
                .mapIndexed { index, innerRef ->
                    val ref = innerRef.ref
                    val plug = plugMap[ref]
                    val plugId = index.toString()
                    // The index used as plug id and passed to buildItem is the position in the
                    // full reference list, so placeholders count too. A plug resolved at position
                    // 2 keeps id "2" whatever comes before it.
                    plug?.let {
                        CompactPlug.Value(
                            plugId = plugId,
                            navigation = plug.toDestination(),
                            selrilixIdentifier = plug.toAction(),
                            snowplowData = plug.buildItem(rawSection, sectionId, sectionIndex, index),
                            contentTitle = plug.title,
                            image = plug.image.toImageList(),
                        )
                    } ?: CompactPlug.Reference(plugId = plugId, reference = innerRef)
                }.toImmutableList()

        // Positional arguments here rely on TopListSection's parameter order: id, explanation,
        // plugs, title.
        return TopListSection(id, rawSection.explanation, plugs, title)
    }

    private fun PlugDto.toAction() = sectionFactory.toAction(this)
}
