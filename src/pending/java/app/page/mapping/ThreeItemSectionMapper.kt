package app.page.mapping

import extensions.buildItem
import app.navigation4.toDestination
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto
import app.section.SideKickLogoSection

/**
 * Maps a cards section into a three-slot section made of one big plug and two small plugs.
 */
class ThreeItemSectionMapper(
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> SideKickLogoSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): SideKickLogoSection = with(page.pageSection) {
        // Unresolved refs stay as placeholders so all three slots keep their positions.
        val actualPlugs = plugs.mapIndexedTo(persistentListOf<SideKickLogoSection.SectionPlug>().builder()) { idx, plug ->
            val plugDto = plugMap[PlugRef.Ref(plug.ref)]
            if (plugDto == null) {
                SideKickLogoSection.SectionPlug.ReferencePlug(idx.toString(), plug)
            } else {
                SideKickLogoSection.SectionPlug.ContentPlug(
                    id = idx.toString(),
                    destination = plugDto.toDestination(),
                    playAction = plugFactory.toAction(plugDto),
                    tracked = page.buildItem(plugDto, pageId, layoutIndex, idx),
                    title = plugDto.title,
                    images = plugDto.image.toImageList(),
                    topRightLabel = plugDto.overlays?.topRightLabel
                )
            }
        }.build()

        val sectionTitle = page.pageSection.title
        // Destructuring needs at least three plugs. With fewer, an IndexOutOfBoundsException is
        // thrown, and any plugs beyond the third are ignored.
        val (big, small1, small2) = actualPlugs
        // When mirrored is true, the layout of big and small plugs is flipped. The mapping itself
        // does not change.
        SideKickLogoSection(
            id = page.sectionId,
            sectionTitle = sectionTitle,
            mirrored = page.pageSection.isMirrored,
            big = big,
            small1 = small1,
            small2 = small2,
            explanation = page.explanation
        )
    }
}
