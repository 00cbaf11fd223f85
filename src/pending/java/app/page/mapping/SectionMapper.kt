package app.page.mapping

import app.plug.Navigation
import app.plug.PortraitPlug
import pages.models.CardsSection
import pages.models.PlugRef
import epg.PageIdentifier
import app.common.ImageSelector
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import mapper.PlugMapper
import app.navigation.legacy.NavigateToEdit
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarKeyTransitionInfo
import plug2.PlugDto
import section.PlugSizeMapper
import app.section.PortraitLogoSection

/** Maps a placeholder section and its resolved plugs to a [PortraitLogoSection]. */
internal class SectionMapper(
    val placeholder: CardsSection,
    val converter: FavoriteClickLambda,
    val pageId: String,
    val pageIndex: Int,
    val showChildrenVelviBex: Boolean,
    val pageRef: PageIdentifier,
) : (Map<PlugRef.Key, PlugDto>) -> Any {
    /**
     * Builds one portrait plug per placeholder ref in order, whether resolved or not.
     */
    override fun invoke(plugMap: Map<PlugRef.Key, PlugDto>): Any {
        val plugs =
            persistentListOf<PortraitPlug>().mutate { plugList ->
                placeholder.content.plugs.forEachIndexed { plugIndex, plugRef ->
                    val dto = plugMap[PlugRef.Key(plugRef.id)]

                    // The id is the position in the placeholder list, so it stays stable when a
                    // plug changes from placeholder to content.
                    val id = plugIndex.toString()

                    // Plugs that are not resolved yet are shown as placeholders
                    plugList.add(
                        if (dto == null) {
                            // An unresolved ref becomes a Placeholder; when a later map contains
                            // its dto it is rebuilt as Content under the same id.
                            PortraitPlug.Placeholder(id, plugRef)
                        } else {
                            PortraitPlug.Content(
                                PlugMapper.toNavigation(dto),
                                converter.clickLambdaFor(dto),
                                PlugMapper.toTracking(placeholder, dto, pageId, pageIndex, plugIndex),
                                id,
                                dto.title,
                                persistentListOf<ImageSelector.Size>().mutate { sizes ->
                                    for (image in dto.image.sizes) {
                                        sizes.add(ImageSelector.Size(image.url, image.width))
                                    }
                                },
                                converter.liveProgramMapper.map(dto.liveProgram),
                            )
                        },
                    )
                }
            }.toMutableList()

        // The promotion is inserted at index 0, so it always comes first and shifts the content
        // plugs down one.
        if (showChildrenVelviBex) {
            // For page "p" and section "s" this gives "page:p;sectionId:s".
            val trackingId = "page:${pageRef.id};sectionId:${placeholder.id}"
            plugs.add(
                0,
                PortraitPlug.ChildrenVelviBex(
                    "ChildrenVelviBexPortraitPlug",
                    Navigation.Navigate(
                        NavigateToEdit(
                            "",
                            NavigationType.EDIT_AVATAR,
                            null,
                            false,
                            NavigatingToDeviceCodeLoginFrom.ChildrensVelviBex,
                            AvatarKeyTransitionInfo(0f, 0f, 0),
                            60,
                        ),
                    ),
                    trackingId,
                    null,
                    null,
                ),
            )
        }

        // The size comes from the placeholder, not the resolved plugs, so it is known before any
        // plug loads.
        val plugSize = PlugSizeMapper.map(placeholder.content.size)
        return PortraitLogoSection(
            placeholder.id,
            plugs.toImmutableList(),
            placeholder.content.placeholder,
            placeholder.subtitle,
            plugSize,
        )
    }
}
