/*
 * Turns an editorial cards section into an EditorialSection by walking its plug references in
 * order and looking each one up in the supplied map of loaded plug DTOs. Loaded plugs become
 * values with navigation, action, tracking item, image, live program and top-right label. Unloaded
 * ones become references, and both kinds keep their list position as the plug id.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import pages.models.CardsSection
import pages.models.PlugRef
import app.plug.LivePlug
import plug2.PlugDto
import app.section.EditorialSection
import logging.reportNonFatal

class EditorialMapper(
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int
) : (Map<PlugRef.Ref, PlugDto>) -> EditorialSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): EditorialSection = with(page.pageSection) {
        // plugId is the index as text, so the third reference gets "2" whether or not it was
        // loaded. The same index is passed to buildItem.
        val actualPlugs = plugs.mapIndexedTo(persistentListOf<LivePlug>().builder()) { idx, ref ->
            val plugDto = plugMap[ref.ref]
            if (plugDto == null) {
                LivePlug.Reference(idx.toString(), ref)
            } else {
                LivePlug.Value(
                    navigation = plugDto.toDestination(),
                    selrilixIdentifier = plugFactory.toAction(plugDto),
                    snowplowData = plugDto.buildItem(page, pageId, layoutIndex, idx),
                    plugId = idx.toString(),
                    contentTitle = plugDto.title,
                    description = plugDto.description ?: run {
                        // A plug without a description is still built: the gap is reported as
                        // non-fatal and an empty string is used.
                        reportNonFatal("Got plug for editorial without description", plugDto.toString())
                        ""
                    },
                    image = plugDto.image.toImageList(),
                    liveProgram = plugFactory.liveProgramHelper.liveProgramFor(plugDto.overlays),
                    topRightLabel = plugDto.overlays?.topRightLabel
                )
            }
        }.build()

        // The list has one entry per reference, so its size matches pageSection.plugs. title and
        // hideDescription are taken unchanged from pageSection.
        EditorialSection(
            sectionId = page.sectionId,
            plugs = actualPlugs,
            title = page.pageSection.title,
            explanation = page.explanation,
            hideDescription = page.pageSection.hideDescription
        )
    }
}
