/*
 * Turns a raw cards section into a PortraitSection each time a new map of resolved plugs arrives.
 * SectionFactory.createPosterSection maps the shared plug flow through invoke, so this runs once
 * per emitted map. Each plug reference keeps its place in the section's order and becomes a full
 * LandscapePlug.Value when its DTO is in the map, or a LandscapePlug.Reference placeholder when it
 * is not there yet.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import app.plug.LandscapePlug
import app.section.PlugSize
import image.toImageList
import app.section.PortraitSection
import kotlinx.collections.immutable.toImmutableList
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto

internal class HeroSectionMapper(
    private val rawSection: CardsSection,
    private val sectionFactory: SectionFactory,
    private val sectionId: String,
    private val sectionIndex: Int,
) : (Map<PlugRef.Ref, PlugDto>) -> PortraitSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): PortraitSection {
        val id = rawSection.sectionId
        val page = rawSection.pageSection
        val plugs =
            page.plugs
                .mapIndexed { index, innerRef ->
                    val ref = innerRef.ref
                    // A missing key gives null and selects the Reference branch below. For
                    // example, with refs [a, b] and only a resolved, the list is [Value(plugId
                    // "0"), Reference(plugId "1")].
                    val plug = plugMap[ref]
                    val plugId = index.toString()
                    plug?.let {
                        LandscapePlug.Value(
                            navigation = plug.toDestination(),
                            selrilixIdentifier = plug.toAction(),
                            snowplowData = plug.buildItem(rawSection, sectionId, sectionIndex, index),
                            plugId = plugId,
                            contentTitle = plug.title,
                            image = plug.image.toImageList(),
                            liveProgram = sectionFactory.liveProgramHelper.liveProgramFor(plug.overlays),
                        )
                    } ?: LandscapePlug.Reference(plugId = plugId, reference = innerRef)
                }.toImmutableList()

        return PortraitSection(
            sectionId = id,
            plugs = plugs,
            title = page.title,
            explanation = rawSection.explanation,
            // The section model carries no plug size, so these sections use the medium size.
            plugSize = PlugSize.Medium,
        )
    }

    private fun PlugDto.toAction() = sectionFactory.toAction(this)
}
