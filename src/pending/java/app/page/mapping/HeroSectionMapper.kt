package app.page.mapping

import app.plug.LandscapePlug
import app.section.PortraitSection
import kotlinx.collections.immutable.toImmutableList
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto

/**
 * Maps the page's plugs to landscape plugs for a portrait section, resolving each ref against the
 * map given on each call.
 */
internal class HeroSectionMapper(
    private val rawSection: CardsSection,
    private val sectionFactory: SectionFactory,
    private val sectionId: String,
    private val sectionIndex: Int,
) : (Map<PlugRef.Ref, PlugDto>) -> PortraitSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): PortraitSection {
        val id = rawSection.sectionId
        val page = rawSection.page
        val plugs =
            page.plugs
                .mapIndexed { index, innerRef ->
                    val ref = PlugRef.Ref(innerRef.ref)
                    // Unresolved refs stay in the list as Reference entries, so indices line up
                    // with page.plugs and can be filled in later.
                    val plug = plugMap[ref]
                    // Index-based id, for example "0" for the first plug; unique only within this
                    // section.
                    val plugId = index.toString()
                    plug?.let {
                        LandscapePlug.Value(
                            indexId = plugId,
                            caption = plug.title,
                            imageUrl = plug.image.selectImage(),
                            navData = plug.toNavData(),
                            action = plug.toAction(),
                            title =
                                toItem(
                                    section = rawSection,
                                    plug = plug,
                                    indexId = sectionId,
                                    sectionIndex = sectionIndex,
                                    index = index,
                                ),
                            liveProgram = sectionFactory.liveProgramHelper.liveProgramFor(plug.overlays),
                        )
                    } ?: LandscapePlug.Reference(indexId = plugId, plugRef = innerRef)
                }.toImmutableList()

        // Named arguments here, so reordering PortraitSection's parameters cannot silently swap
        // title and explanation.
        return PortraitSection(
            id = id,
            plugs = plugs,
            title = page.title,
            explanation = rawSection.explanation,
            plugSize = page.plugSize.from(),
        )
    }

    private fun PlugDto.toAction() = sectionFactory.toAction(this)
}
