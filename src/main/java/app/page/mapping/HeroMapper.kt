/*
 * Maps a hero cards section with one plug reference into a HeroSection. It uses the loaded DTO for
 * that reference when the map holds one, and a reference placeholder otherwise.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import app.navigation4.toMetadata
import image.toImageList
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto
import app.section.HeroSection
import logging.reportNonFatal

class HeroMapper(
    private val plugItem: PlugRef,
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> HeroSection {
    /**
     * The tracking item gets position 0 because only one plug is mapped. hideTitle falls back to
     * false when the DTO leaves it null.
     */
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): HeroSection = HeroSection(
        sectionId = page.sectionId,
        explanation = page.explanation,
        plug = plugMap[plugItem.ref]?.let { plugDto ->
            HeroSection.Plug.Value(
                navigation = plugDto.toDestination(),
                selrilixIdentifier = plugFactory.toAction(plugDto),
                snowplowData = plugDto.buildItem(page, pageId, layoutIndex, 0),
                title = plugDto.title,
                description = plugDto.description ?: run {
                    // A missing description is reported as non-fatal and replaced by an empty
                    // string, so the plug value is still built.
                    reportNonFatal("Got plug for hero without description", plugDto.toString())
                    ""
                },
                tagline = plugDto.tagline,
                hideTitle = plugDto.hideTitle ?: false,
                image = plugDto.image.toImageList(),
                trailer = plugDto.toMetadata(),
                liveProgram = plugFactory.liveProgramHelper.liveProgramFor(plugDto.overlays),
                topRightLabel = plugDto.overlays?.topRightLabel
            )
        } ?: HeroSection.Plug.Reference(plugItem),
        title = page.pageSection.title
    )
}
