/*
 * Maps a portrait cards section into a SimpleSection. References with a loaded DTO become simple
 * plug values and the others stay references. When hasVelviBex is true, a
 * ChildrenVelviBexSimplePlug leading to avatar editing is prepended. The persistent builder result
 * is copied to a mutable list so the promotion can be inserted, then frozen again for the section.
 */
package app.page.mapping

import epg.PageIdentifier
import app.navigation4.buildItem
import app.navigation4.toDestination
import image.toImageList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.navigation.legacy.NavigateToEdit
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import pages.models.CardsSection
import pages.models.PlugRef
import app.plug.Navigation
import app.plug.SimplePlug
import plug2.PlugDto
import app.section.SimpleSection

class PortraitPlugListMapper(
    private val page: CardsSection,
    private val plugFactory: SectionFactory,
    private val pageId: String,
    private val layoutIndex: Int,
    private val hasVelviBex: Boolean,
    private val promotionContext: PageIdentifier
) : (Map<PlugRef.Ref, PlugDto>) -> SimpleSection {
    override fun invoke(plugMap: Map<PlugRef.Ref, PlugDto>): SimpleSection = with(page.pageSection) {
        // Each mapped plug takes its reference index as plugId and as its tracking position. Both
        // are fixed before the promotion is inserted.
        val actualPlugs = plugs.mapIndexedTo(persistentListOf<SimplePlug>().builder()) { idx, plug ->
            val plugDto = plugMap[plug.ref]
            if (plugDto == null) {
                SimplePlug.Reference(idx.toString(), plug)
            } else {
                val destination = plugDto.toDestination()
                val season = plugFactory.toAction(plugDto)
                val metaData = plugDto.buildItem(page, pageId, layoutIndex, idx)
                SimplePlug.Value(
                    navigation = destination,
                    selrilixIdentifier = season,
                    snowplowData = metaData,
                    plugId = idx.toString(),
                    contentTitle = plugDto.title,
                    image = plugDto.image.toImageList(),
                    liveProgram = plugFactory.liveProgramHelper.liveProgramFor(plugDto.overlays),
                    topRightLabel = plugDto.overlays?.topRightLabel
                )
            }
        }.build().toMutableList()

        // insert Login promotion at index 0
        if (hasVelviBex) {
            // The label format is page:<context page id>;sectionId:<section id>. The page id is
            // read from promotionContext, not from the pageId field used for tracking items.
            val id = "page:${promotionContext.pageId};sectionId:${page.sectionId}"
            // With the promotion, references [A, B] give [promo, A with id 0, B with id 1]. The
            // promotion uses the fixed id ChildrenVelviBexPortraitPlug and an edit-avatar
            // navigation with an empty key and zero transition values.
            actualPlugs.add(
                0,
                SimplePlug.ChildrenVelviBexSimplePlug(
                    plugId = "ChildrenVelviBexPortraitPlug",
                    navigation = Navigation.AppNavigation(
                        NavigateToEdit(
                            key = "",
                            navigationType = NavigationType.EDIT_AVATAR,
                            navigatingFrom = NavigatingToDeviceCodeLoginFrom.ChildrensVelviBex,
                            transitionInfo = AvatarKeyTransitionInfo(0f, 0f, 0)
                        )
                    ),
                    trackingLabelInfo = id
                )
            )
        }

        // title resolves to pageSection.title through the with receiver.
        SimpleSection(
            sectionId = page.sectionId,
            plugs = actualPlugs.toImmutableList(),
            title = title,
            explanation = page.explanation
        )
    }
}
