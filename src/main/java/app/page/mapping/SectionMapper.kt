/*
 * Builds a portrait section from a cards placeholder by looking each plug reference up in the
 * resolved map, in the placeholder's order. Resolved plugs become full values whose destination,
 * action, tracking item and live program come from the dto and the converter; unresolved ones stay
 * references. When the children flag is set, an avatar-edit plug is put in front, and the result
 * always uses the medium plug size.
 */
package app.page.mapping

import app.plug.Navigation
import app.plug.PortraitPlug
import pages.models.CardsSection
import pages.models.PlugRef
import epg.PageIdentifier
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.navigation4.buildItem
import app.navigation4.toDestination
import image.toImageList
import app.navigation.legacy.NavigateToEdit
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import plug2.PlugDto
import app.section.PlugSize
import app.section.PortraitLogoSection

/** Maps a placeholder section and its resolved plugs to a [PortraitLogoSection]. */
internal class SectionMapper(
    val placeholder: CardsSection,
    val converter: SectionFactory,
    val pageId: String,
    val pageIndex: Int,
    val showChildrenVelviBex: Boolean,
    val pageRef: PageIdentifier,
) : (Map<PlugRef.Ref, PlugDto>) -> PortraitLogoSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): PortraitLogoSection {
        val plugs =
            persistentListOf<PortraitPlug>().mutate { plugList ->
                placeholder.pageSection.plugs.forEachIndexed { plugIndex, plugRef ->
                    val dto = plugMap[plugRef.ref]

                    // The id is the plug's position in the placeholder, so ids are unique within
                    // the section and follow order rather than content.
                    val id = plugIndex.toString()

                    // Plugs that are not resolved yet are shown as placeholders
                    plugList.add(
                        if (dto == null) {
                            PortraitPlug.Reference(id, plugRef)
                        } else {
                            // The plug index passed to the item builder counts only placeholder
                            // plugs, never the children plug inserted later.
                            PortraitPlug.Value(
                                dto.toDestination(),
                                converter.toAction(dto),
                                dto.buildItem(placeholder, pageId, pageIndex, plugIndex),
                                id,
                                dto.title,
                                dto.image.toImageList(),
                                converter.liveProgramHelper.liveProgramFor(dto.overlays),
                            )
                        },
                    )
                }
            }.toMutableList()

        // The list is made mutable so the children plug can be inserted at index zero after
        // mapping; the other plugs keep the ids and item indexes they got from their original
        // positions.
        if (showChildrenVelviBex) {
            // For a page id home and a section id s1 this gives page:home;sectionId:s1.
            val trackingId = "page:${pageRef.pageId};sectionId:${placeholder.sectionId}"
            plugs.add(
                0,
                PortraitPlug.ChildrenVelviBexPortraitPlug(
                    "ChildrenVelviBexPortraitPlug",
                    Navigation.AppNavigation(
                        NavigateToEdit(
                            "",
                            NavigationType.EDIT_AVATAR,
                            null,
                            false,
                            NavigatingToDeviceCodeLoginFrom.ChildrensVelviBex,
                            AvatarKeyTransitionInfo(0f, 0f, 0),
                        ),
                    ),
                    trackingId,
                    null,
                    null,
                ),
            )
        }

        // The section model carries no plug size, so these sections use the medium size.
        val plugSize = PlugSize.Medium
        return PortraitLogoSection(
            placeholder.sectionId,
            plugs.toImmutableList(),
            placeholder.pageSection.title,
            placeholder.explanation,
            plugSize,
        )
    }
}
