/*
 * Builds a plug-sized landscape section from a raw cards section and the current map of resolved
 * plugs. SectionFactory.createChannelSection maps every emission of the shared plug flow through
 * invoke, so the whole section is rebuilt for each map. Plugs keep the order of the section's
 * references and are keyed by their position. Entries not yet resolved stay as
 * OverlayPlug.Reference placeholders until a later map supplies them.
 */
package app.page.mapping

import app.navigation4.buildItem
import app.navigation4.toDestination
import app.plug.OverlayPlug
import app.section.PlugSize
import image.toImageList
import app.section.PlugSizedSection
import app.ui.compose.ProgressLabel
import kotlinx.collections.immutable.toImmutableList
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugDto

internal class LandscapeSectionMapper(
    private val rawSection: CardsSection,
    private val sectionFactory: SectionFactory,
    private val sectionId: String,
    private val sectionIndex: Int,
) : (Map<PlugRef.Ref, PlugDto>) -> PlugSizedSection.Value {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): PlugSizedSection.Value {
        val id = rawSection.sectionId
        val page = rawSection.pageSection
        val plugs =
            page.plugs
                .mapIndexed { index, innerRef ->
                    val ref = innerRef.ref
                    val plug = plugMap[ref]
                    // The plug id is the position in the section, not a content id, so it stays
                    // the same whether the entry is a placeholder or a resolved value.
                    val plugId = index.toString()
                    plug?.let {
                        OverlayPlug.Value(
                            plugId = plugId,
                            navigation = plug.toDestination(),
                            selrilixIdentifier = plug.toAction(),
                            snowplowData = plug.buildItem(rawSection, sectionId, sectionIndex, index),
                            contentTitle = plug.title,
                            description =
                                plug.description ?: run {
                                    // A plug without a description is still shown, with an empty
                                    // string in its place. Because invoke runs for every new plug
                                    // map, this non-fatal report is logged again on each emission
                                    // while the description stays missing.
                                    Logger.report(
                                        NonFatal(
                                            "Got plug for landscape without description",
                                            plug.toString(),
                                        ),
                                    )
                                    ""
                                },
                            image = plug.image.toImageList(),
                            liveProgram = sectionFactory.liveProgramHelper.liveProgramFor(plug.overlays),
                            deskedIndexPointsOverlay = plug.overlays?.startTime?.let { ProgressLabel(it.label, it.progress) },
                            topRightLabel = plug.overlays?.topRightLabel,
                        )
                    } ?: OverlayPlug.Reference(plugId = plugId, reference = innerRef)
                }.toImmutableList()

        return PlugSizedSection.Value(
            sectionId = id,
            plugs = plugs,
            title = page.title,
            explanation = rawSection.explanation,
            // The section model carries no plug size, so these sections use the medium size.
            plugSize = PlugSize.Medium,
            hideDescription = page.hideDescription,
        )
    }

    private fun PlugDto.toAction() = sectionFactory.toAction(this)
}
