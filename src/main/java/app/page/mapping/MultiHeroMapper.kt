/*
 * Maps a multi-hero cards section into a MultiHeroSection. Each plug reference becomes a full plug
 * when its DTO is in the loaded map, and a reference otherwise. Each loaded plug carries trailer
 * metadata, its own image, a backdrop image and live-program info. The section's logo comes from
 * the page theme passed in at construction, not from any plug.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import app.navigation4.toMetadata
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto
import app.section.MultiHeroSection
import logging.reportNonFatal

class MultiHeroMapper(
    private val page: CardsSection,
    private val pageMeta: PageTheme,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> MultiHeroSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): MultiHeroSection = with(page.pageSection) {
        // The order follows pageSection.plugs. idx serves both as the plug id text and as the
        // position given to buildItem.
        val actualPlugs = plugs.mapIndexedTo(persistentListOf<MultiHeroSection.Plug>().builder()) { idx, ref ->
            val plugDto = plugMap[ref.ref]
            if (plugDto == null) {
                MultiHeroSection.Plug.Reference(idx.toString(), ref)
            } else {
                MultiHeroSection.Plug.Value(
                    plugId = idx.toString(),
                    selrilixIdentifier = plugFactory.toAction(plugDto),
                    snowplowData = plugDto.buildItem(page, pageId, layoutIndex, idx),
                    navigation = plugDto.toDestination(),
                    title = plugDto.title,
                    episodeTitle = plugDto.description,
                    tagline = plugDto.tagline,
                    description = plugDto.description ?: run {
                        // A missing description is reported as non-fatal, and an empty string is
                        // used so the plug is kept.
                        reportNonFatal("Got plug for multihero without description", plugDto.toString())
                        ""
                    },
                    trailer = plugDto.toMetadata(),
                    plugImage = plugDto.image.toImageList(),
                    backDropImage = plugDto.backdropImage?.toImageList() ?: run {
                        // A missing backdrop is also reported as non-fatal and replaced by an
                        // empty list, keeping the plug in the section.
                        reportNonFatal("Got plug for multihero without backdropImage", plugDto.toString())
                        persistentListOf()
                    },
                    liveProgram = plugFactory.liveProgramHelper.liveProgramFor(plugDto.overlays)
                )
            }
        }.build()

        // accessibilityLabel falls back to an empty string when the section has no title.
        MultiHeroSection(
            sectionId = page.sectionId,
            explanation = page.explanation,
            plugs = actualPlugs,
            logo = pageMeta.logo,
            accessibilityLabel = page.pageSection.title ?: ""
        )
    }
}
