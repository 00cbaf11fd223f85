/*
 * Maps a cards section into a CircleSection, one plug per reference, in order. References whose
 * DTO is in the loaded map become navigable values with navigation, action, tracking item, title
 * and image. The rest stay as references.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import pages.models.CardsSection
import pages.models.PlugRef
import app.plug.NavigablePlug
import plug2.PlugDto
import app.section.CircleSection

class PlugCollectionMapper(
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> CircleSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): CircleSection = with(page.pageSection) {
        // The index as text is the plug id in both branches, so ids stay aligned with reference
        // positions even when some DTOs are missing.
        val actualPlugs = plugs.mapIndexedTo(persistentListOf<NavigablePlug>().builder()) { idx, plug ->
            val plugDto = plugMap[plug.ref]
            if (plugDto == null) {
                NavigablePlug.Reference(idx.toString(), plug)
            } else {
                val destination = plugDto.toDestination()
                val season = plugFactory.toAction(plugDto)
                val metaData = plugDto.buildItem(page, pageId, layoutIndex, idx)
                NavigablePlug.Value(
                    navigation = destination,
                    selrilixIdentifier = season,
                    snowplowData = metaData,
                    plugId = idx.toString(),
                    contentTitle = plugDto.title,
                    image = plugDto.image.toImageList()
                )
            }

        }.build()

        // The title comes from pageSection; sectionId and explanation come from the page.
        CircleSection(
            sectionId = page.sectionId,
            plugs = actualPlugs,
            title = page.pageSection.title,
            explanation = page.explanation
        )
    }
}
