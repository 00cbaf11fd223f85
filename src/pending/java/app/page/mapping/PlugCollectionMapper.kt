package app.page.mapping

import extensions.buildItem
import app.navigation4.toDestination
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import pages.models.CardsSection
import pages.models.PlugRef
import plug.CollectionPlug
import plug2.PlugDto
import section.DrawableSection

/**
 * Maps a cards section into a drawable collection section, with one plug per source entry and
 * unresolved refs kept as placeholders.
 */
class PlugCollectionMapper(
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> DrawableSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): DrawableSection = with(page.pageSection) {
        // Indexes come from the source order, so ids and tracking positions stay stable while refs
        // resolve.
        val actualPlugs = plugs.mapIndexedTo(persistentListOf<CollectionPlug>().builder()) { idx, plug ->
            val plugDto = plugMap[PlugRef.Ref(plug.ref)]
            if (plugDto == null) {
                // The reference keeps its position so a later call can replace it in place.
                CollectionPlug.Reference(idx.toString(), plug)
            } else {
                val destination = plugDto.toDestination()
                val season = plugFactory.toAction(plugDto)
                val metaData = page.buildItem(plugDto, pageId, layoutIndex, idx)
                CollectionPlug.Navigable(
                    destination = destination,
                    playAction = season,
                    tracked = metaData,
                    id = idx.toString(),
                    title = plugDto.title,
                    images = plugDto.image.toImageList()
                )
            }

        }.build()

        // The section title is used only as the accessibility label.
        DrawableSection(
            id = page.sectionId,
            plugs = actualPlugs,
            accessibilityLabel = page.pageSection.title,
            explanation = page.explanation
        )
    }
}
