/*
 * Maps a cards section into a SideKickLogoSection made of one big and two small plugs, taken in
 * order from the section's plug references. Each reference becomes a value when its DTO is in the
 * loaded map, and a reference otherwise. The first three entries then fill the big, first small
 * and second small slots.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto
import app.section.SideKickLogoSection

class ThreeItemSectionMapper(
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> SideKickLogoSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): SideKickLogoSection = with(page.pageSection) {
        // plugId and the tracking position both come from the reference index.
        val actualPlugs = plugs.mapIndexedTo(persistentListOf<SideKickLogoSection.SectionPlug>().builder()) { idx, plug ->
            val plugDto = plugMap[plug.ref]
            if (plugDto == null) {
                SideKickLogoSection.SectionPlug.Reference(idx.toString(), plug)
            } else {
                SideKickLogoSection.SectionPlug.Value(
                    plugId = idx.toString(),
                    navigation = plugDto.toDestination(),
                    selrilixIdentifier = plugFactory.toAction(plugDto),
                    snowplowData = plugDto.buildItem(page, pageId, layoutIndex, idx),
                    contentTitle = plugDto.title,
                    image = plugDto.image.toImageList(),
                    topRightLabel = plugDto.overlays?.topRightLabel
                )
            }
        }.build()

        val sectionTitle = page.pageSection.title
        // Destructuring a List calls component1 to component3, so the section needs at least three
        // references. Fewer throw IndexOutOfBoundsException, and entries past the third are not
        // used.
        val (big, small1, small2) = actualPlugs
        // isMirrored is passed through unchanged from pageSection.
        SideKickLogoSection(
            sectionId = page.sectionId,
            title = sectionTitle,
            isMirrored = page.pageSection.isMirrored,
            bigPlug = big,
            firstSmallPlug = small1,
            secondSmallPlug = small2,
            explanation = page.explanation
        )
    }
}
