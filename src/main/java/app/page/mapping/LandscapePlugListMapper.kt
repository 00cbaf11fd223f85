/*
 * Maps a landscape cards section into a LandscapeLogoSection. Each plug reference is looked up in
 * the loaded DTO map and becomes a tracked value, or a tracked reference when absent. When
 * hasVelviBex is set, a fixed ChildrenVelviBexLandscapePlug that opens avatar editing is placed in
 * front of the mapped plugs. The list is built as a mutable ArrayList so the insertion can happen
 * before it is frozen into an immutable list.
 */
package app.page.mapping

import epg.PageIdentifier
import app.navigation4.buildItem
import app.navigation4.toDestination
import image.toImageList
import kotlinx.collections.immutable.toImmutableList
import app.navigation.legacy.NavigateToEdit
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import pages.models.CardsSection
import pages.models.PlugRef
import app.plug.Navigation
import app.plug.TrackedPlug
import plug2.PlugDto
import app.section.LandscapeLogoSection
import app.section.PlugSize

class LandscapePlugListMapper(
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int,
    private val hasVelviBex: Boolean,
    private val promotionContext: PageIdentifier
) : (Map<PlugRef.Ref, PlugDto>) -> LandscapeLogoSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): LandscapeLogoSection = with(page.pageSection) {
        // plugId is the reference's index as text. It is fixed here, before any promotion is
        // inserted.
        val actualPlugs = plugs.mapIndexedTo(ArrayList<TrackedPlug>()) { idx, plug ->
            val plugDto = plugMap[plug.ref]
            if (plugDto == null) {
                TrackedPlug.Reference(idx.toString(), plug)
            } else {
                val destination = plugDto.toDestination()
                val season = plugFactory.toAction(plugDto)
                val metaData = plugDto.buildItem(page, pageId, layoutIndex, idx)
                TrackedPlug.Value(
                    navigation = destination,
                    selrilixIdentifier = season,
                    snowplowData = metaData,
                    plugId = idx.toString(),
                    contentTitle = plugDto.title,
                    image = plugDto.image.toImageList(),
                    liveProgram = plugFactory.liveProgramHelper.liveProgramFor(plugDto.overlays)
                )
            }
        }

        // insert Login promotion at index 0
        if (hasVelviBex) {
            // The tracking label joins the promotion context's page id with this section's id. For
            // example, page id home and section id s1 give page:home;sectionId:s1.
            val id = "page:${promotionContext.pageId};sectionId:${page.sectionId}"
            // Inserting at 0 shifts every mapped plug one place right, but their plugIds and
            // tracking positions stay as computed. So references [A, B] become [promo, A with id
            // 0, B with id 1]. The promotion has no action identifier and no tracking item.
            actualPlugs.add(
                0,
                TrackedPlug.ChildrenVelviBexLandscapePlug(
                    plugId = "ChildrenVelviBexLandscapePlug",
                    navigation = Navigation.AppNavigation(
                        NavigateToEdit(
                            key = "",
                            navigationType = NavigationType.EDIT_AVATAR,
                            navigatingFrom = NavigatingToDeviceCodeLoginFrom.ChildrensVelviBex,
                            transitionInfo = AvatarKeyTransitionInfo(0f, 0f, 0)
                        )
                    ),
                    trackingLabelInfo = id,
                    selrilixIdentifier = null,
                    snowplowData = null,
                )
            )
        }

        // The section model carries no plug size, so these sections use the medium size; the title
        // is read from pageSection.
        LandscapeLogoSection(
            sectionId = page.sectionId,
            plugs = actualPlugs.toImmutableList(),
            title = title,
            plugSize = PlugSize.Medium,
            explanation = page.explanation
        )
    }
}
