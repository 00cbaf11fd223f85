/*
 * Builds the single-plug cinematic hero section for a cards section. The mapper is constructed
 * with one plug reference and the section's page data, then invoked with the loaded plug DTOs
 * keyed by reference. When that reference's DTO is present, it becomes a full plug value with
 * navigation, action, tracking item, images, logo and trailer metadata; otherwise the section
 * carries only the reference.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import app.navigation4.toMetadata
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import series.model.LogoImage
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto
import app.section.CinematicHeroSection
import logging.reportNonFatal

/**
 * pageId and layoutIndex only feed the tracking item built for the plug, which always gets
 * position 0 because this section holds one plug.
 */
internal class CinematicSectionMapper(
    private val plugItem: PlugRef,
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> CinematicHeroSection {
    /**
     * sectionId and explanation come from the page in both cases. Only the plug field switches
     * between the loaded value and the Reference. The logo is null when the DTO has none;
     * otherwise each web image is copied, in order, into a LogoImage with the same url, width and
     * height.
     */
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): CinematicHeroSection = CinematicHeroSection(
        sectionId = page.sectionId,
        explanation = page.explanation,
        plug = plugMap[plugItem.ref]?.let { plugDto ->
            CinematicHeroSection.CinematicHeroPlug.Value(
                navigation = plugDto.toDestination(),
                selrilixIdentifier = plugFactory.toAction(plugDto),
                snowplowData = plugDto.buildItem(page, pageId, layoutIndex, 0),
                cinematicImage = plugDto.cinematicImage?.toImageList() ?: run {
                    // The wide image comes from cinematicImage, and the square image below comes from
                    // cinematicSquareImage.
                    reportNonFatal("Cinematic section plug did not have any cinematic image", plugDto.toString())
                    // A missing wide image is reported as non-fatal, and the plug is still built
                    // with an empty image list.
                    persistentListOf()
                },
                cinematicSquareImage = plugDto.cinematicSquareImage?.toImageList() ?: run {
                    // The same fallback applies to the square image: report it, then use an empty
                    // list so one missing image does not drop the plug.
                    reportNonFatal("Cinematic section plug did not have any cinematic square image", plugDto.toString())
                    persistentListOf()
                },
                logoImage = plugDto.logoImage?.let { logo ->
                    logo.webImages
                        .mapTo(persistentListOf<LogoImage>().builder()) { entry ->
                            LogoImage(
                                url = entry.url,
                                width = entry.width,
                                height = entry.height
                            )

                        }.build()
                },
                contentTitle = plugDto.title,
                description = plugDto.description,
                tagline = plugDto.tagline,
                trailer = plugDto.toMetadata(),
                liveProgram = plugFactory.liveProgramHelper.liveProgramFor(plugDto.overlays),
                topRightLabel = plugDto.overlays?.topRightLabel,
            )
        } ?: CinematicHeroSection.CinematicHeroPlug.Reference(plugItem)
    )
}
