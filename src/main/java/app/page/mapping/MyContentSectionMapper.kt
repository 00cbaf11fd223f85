/*
 * Turns a favourites state into one page section: null gives a loading section of placeholder
 * plugs, an error state gives an error section, and an empty success list gives an empty section
 * that greets the profile by name. A non-empty list is walked in order, each FavoriteDto first
 * flattened by favoriteItemOf into a FavoriteItem.Item and then built into a NormalPlug with
 * navigation, tracking data, an identifier parsed from its selrilix link and, on the last plug
 * only, the next-page link. provider.mapper supplies the resources and the head and figure, and
 * the profile's avatar and age feed every branch.
 */
package app.page.mapping

import app.common.ImageSelector
import logging.Logger
import app.mycontent.favorites.FavoriteItem
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.NavigationFactory
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.plug.Navigation
import app.profile.data.ActiveProfile
import app.section.Section
import app.section.Section.EmptySection
import app.section.Section.ErrorSection
import app.section.Section.LoadingSection
import app.section.Section.NormalSection
import app.section.Section.NormalSection.NormalPlug
import epg.ChannelId
import epg.ContextMenuModel
import epg.SelrilixIdentifier
import epg.ProgramId
import epg.SeriesId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.copyLink
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.feature.pages.R
import no.renrolor.tv.library.mycontent.FavoriteDto
import no.renrolor.tv.library.mycontent.FavoriteState2
import pages.models.PlugSection
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection

/**
 * pageToken and pageOffset are fixed for the whole section and end up in every plug's tracking
 * data, as the recommendation id and the 1-based section position.
 */
internal class MyContentSectionMapper(
    private val provider: MyContentSectionProvider,
    private val section: PlugSection,
    private val activeProfile: ActiveProfile,
    private val pageToken: String?,
    private val pageOffset: Int,
) : (FavoriteState2?) -> Section {
    override fun invoke(state: FavoriteState2?): Section {
        val mapper = provider.mapper
        // Only child profiles carry an avatar; for any other profile null is passed to createHead
        // and createHandsAndFigure together with the age.
        val avatar = (activeProfile as? ActiveProfile.ActiveChild)?.avatar
        val age = activeProfile.age
        val r = mapper.resources

        return when (state) {
            null -> {
                // Five placeholders with ids "0" to "4" and no navigation; the flag after the head
                // is true only when createHandsAndFigure returns a figure for this avatar and age.
                val loadingPlugs = List(5) { LoadingSection.LoadingPlug(it.toString(), Navigation.None) }
                    .toImmutableList()
                LoadingSection(
                    section.sectionId,
                    loadingPlugs,
                    r.getString(R.string.page_presentation_my_content),
                    mapper.createHead(avatar, age),
                    mapper.createHandsAndFigure(avatar, age) != null,
                    section.explanation,
                )
            }

            is FavoriteState2.ErrorState -> {
                // Computed once so the same figure both sets the flag and is shown in the section.
                val handsAndFigure = mapper.createHandsAndFigure(avatar, age)
                ErrorSection(
                    section.sectionId,
                    r.getString(R.string.page_presentation_my_content),
                    mapper.createHead(avatar, age),
                    handsAndFigure != null,
                    section.explanation,
                    handsAndFigure,
                    r.getString(R.string.page_my_content_unknown_error),
                )
            }

            is FavoriteState2.SuccessState -> {
                val favorites = state.favorites
                // An empty success list is not treated as an error: it shows a greeting built from
                // the profile's name in place of any plugs.
                if (favorites.isEmpty()) {
                    val handsAndFigure = mapper.createHandsAndFigure(avatar, age)
                    val head = mapper.createHead(avatar, age)
                    return EmptySection(
                        section.sectionId,
                        r.getString(R.string.page_presentation_my_content),
                        head,
                        handsAndFigure != null,
                        section.explanation,
                        handsAndFigure,
                        "Hei ${activeProfile.name}, her vil du finne seriene og programmene du har favorittmarkert eller begynt å se på.",
                    )
                }

                // Counts how often each item id has been seen; the map lives only for this call,
                // so repeats are detected within one section mapping and not across calls.
                val ids = mutableMapOf<String, Int>()
                val sectionTitle = r.getString(R.string.page_presentation_my_content)

                val plugs = persistentListOf<NormalPlug>().builder()
                favorites.forEachIndexed { index, dto ->
                    val item = favoriteItemOf(dto)

                    val previewImages = persistentListOf<ImageSelector.Image>().builder().apply {
                        for (image in item.images) {
                            add(ImageSelector.Image(image.imageUrl, image.pixelWidth))
                        }
                    }.build()

                    // Positions are 1-based: with pageOffset 2 and index 0 the section position is
                    // 3 and sectionIndex is 1; an empty title is sent as null rather than "".
                    val snowplowPlug = SnowplowPlug(
                        alternativeId = null,
                        content = SnowplowPlugContent(
                            item.snowplow.contentId,
                            item.snowplow.contentKind,
                            item.snowplow.contentSource,
                        ),
                        imageId = item.snowplow.imageId,
                        recommendationId = pageToken,
                        section = SnowplowPlugSection(section.sectionId, pageOffset + 1L, sectionTitle),
                        sectionIndex = index + 1L,
                        styling = "simple",
                        title = item.title.ifEmpty { null },
                    )

                    // Repeated ids get a numbered suffix so that every plug id stays unique
                    var id = item.id
                    // Example: ids a, a, a become a, a-duplicate1 and a-duplicate2, and each
                    // repeat is reported as a non-fatal error while its plug is still added.
                    val currentCount = ids[id] ?: 0
                    ids[id] = currentCount + 1
                    if (currentCount != 0) {
                        Logger.report(NonFatal("Duplicate ID found during page mapping", id, null))
                        id = "$id-duplicate$currentCount"
                    }

                    // Program items navigate through NavigationFactory with both links; every
                    // other kind gets the series model built from seriesLink alone, with its other
                    // two arguments null.
                    val navigation = when (item.kind) {
                        FavoriteItem.Kind.PROGRAM -> NavigationFactory.create(
                            item.seriesLink,
                            item.navigationLink,
                        )

                        else -> SeriesNavigationModelLegacy(
                            item.seriesLink,
                            null,
                            null,
                        )
                    }

                    // The part after "/tv/" is expected to be "<type>/<id>"
                    val selrilix = item.selrilix
                    // Example: .../tv/series/abc splits to [series, abc]; an href without /tv/ is
                    // split whole, so series/abc still works, while a trailing slash or an extra
                    // segment gives more than two parts and no id.
                    val typeAndId = selrilix.href.substringAfter("/tv/", missingDelimiterValue = selrilix.href).split("/")
                    // A malformed href only loses the selrilix id. The plug is still shown.
                    val selrilixId: SelrilixIdentifier? = if (typeAndId.size != 2) {
                        Logger.report(
                            NonFatal(
                                "Could not find id in selrilixUrl",
                                "selrilixUrl: ${selrilix.href}, typeAndId: $typeAndId",
                                null,
                            ),
                        )
                        null
                    } else {
                        // The type match is exact and case-sensitive; any type other than channel,
                        // program or series is reported and yields no id.
                        when (val type = typeAndId[0]) {
                            "channel" -> ChannelId(typeAndId[1])
                            "program" -> ProgramId(typeAndId[1])
                            "series" -> SeriesId(typeAndId[1])
                            else -> {
                                Logger.report(NonFatal("Unknown selrilix type", type, null))
                                null
                            }
                        }
                    }

                    // Only the last plug carries the link to the next page
                    val nextLink = if (index == favorites.lastIndex) {
                        // The last plug gets the state's next link, or EMPTY when the state has
                        // none; all earlier plugs get EMPTY.
                        state.nextLink?.next ?: SimpleLinkDto.EMPTY
                    } else {
                        SimpleLinkDto.EMPTY
                    }

                    // Only the first plug carries the figure from createHandsAndFigure, and the
                    // section below hides its title exactly when that first plug has one.
                    plugs.add(
                        NormalPlug(
                            plugId = id,
                            navigation = Navigation.AppNavigation(navigation),
                            selrilixIdentifier = selrilixId,
                            snowplowData = snowplowPlug,
                            avatar = if (index == 0) mapper.createHandsAndFigure(avatar, age) else null,
                            contentTitle = item.title,
                            image = previewImages,
                            hasIsNewBadge = item.isNew,
                            badgeAccessibilityText = item.accessibilityValue,
                            isManualFavourite = item.manual,
                            nextLink = nextLink,
                            contextMenuModel = ContextMenuModel(
                                item.self,
                                item.navigationLink,
                                item.seriesLink,
                                item.title,
                                item.subtitle,
                                item.deleteFavourite,
                                item.manual,
                                true,
                                item.unmarkFavourite,
                                previewImages,
                            ),
                        ),
                    )
                }
                // Freezes the builder into the persistent list the section holds.
                val plugList = plugs.build()

                // hideTitle is true exactly when the plug at index 0 received a figure.
                NormalSection(
                    section.sectionId,
                    plugs = plugList,
                    title = sectionTitle,
                    titleAvatar = mapper.createHead(avatar, age),
                    hideTitle = plugList.firstOrNull()?.avatar != null,
                    explanation = section.explanation,
                )
            }
        }
    }

    /**
     * Flattens a FavoriteDto into a FavoriteItem.Item: fields common to both kinds are read first,
     * then the embedded program or series decides kind, links, titles and images, and the context
     * menu model repeats those same values.
     */
    private fun favoriteItemOf(dto: FavoriteDto): FavoriteItem.Item {
        val embedded = dto.embedded
        val id = dto.id
        val self = dto.links.self
        // The delete, unmark and selrilix links go through copyLink, while self is used as read.
        val deleteFavourite = dto.links.deleteFavourite.copyLink()
        val unmarkFavourite = dto.links.unmarkFavourite.copyLink()
        // Source match ignores case, so "Manual" and "MANUAL" both count as manual favourites.
        val manual = dto.favouriteSource.equals("manual", ignoreCase = true)
        val ecommerce = dto.statistics.eCommerce.let { stats ->
            FavoriteItem.ECommerce(stats.id, stats.name, stats.variant)
        }
        val snowplow = dto.statistics.snowplow.let { stats ->
            FavoriteItem.Snowplow(
                stats.contentId,
                stats.contentKind,
                stats.contentSource,
                stats.imageId,
            )
        }
        val selrilix = dto.links.selrilix.copyLink()
        // Badge type must equal "new" exactly; a missing badge gives isNew false and an empty
        // accessibility text.
        val isNew = dto.badge?.type == "new"
        val accessibilityValue = dto.badge?.accessibilityValue ?: ""

        // A program is checked first, so if both programs and series are embedded the item is
        // mapped as a program.
        return if (embedded?.programs != null) {
            val programs = embedded.programs
            // Program items navigate by the program's self link and leave seriesLink EMPTY, which
            // sends invoke into the NavigationFactory branch.
            val navigationLink = programs.links.self
            // A missing title becomes "", which invoke then sends as a null tracking title; a
            // missing subtitle also becomes "".
            val title = programs.titles.title ?: ""
            val subtitle = programs.titles.subtitle ?: ""
            val images = persistentListOf<ImageSelector.Image>().builder().apply {
                for (image in programs.image) {
                    add(ImageSelector.Image(image.url, image.width))
                }
            }.build()
            FavoriteItem.Item(
                kind = FavoriteItem.Kind.PROGRAM,
                navigationLink = navigationLink,
                seriesLink = SimpleLinkDto.EMPTY,
                id = id,
                self = self,
                deleteFavourite = deleteFavourite,
                title = title,
                subtitle = subtitle,
                images = images,
                manual = manual,
                unmarkFavourite = unmarkFavourite,
                ecommerce = ecommerce,
                snowplow = snowplow,
                selrilix = selrilix,
                isNew = isNew,
                accessibilityValue = accessibilityValue,
                contextData = ContextMenuModel(
                    self,
                    navigationLink,
                    SimpleLinkDto.EMPTY,
                    title,
                    subtitle,
                    deleteFavourite,
                    manual,
                    true,
                    unmarkFavourite,
                    images,
                ),
            )
        } else if (embedded?.series != null) {
            val series = embedded.series
            // Series links are normalized through CatalogLinks before use and navigationLink is
            // left EMPTY, so invoke builds the series navigation model from this link.
            val seriesLink = CatalogLinks.normalizeLink(series.links.self)
            val title = series.titles.title ?: ""
            val subtitle = series.titles.subtitle ?: ""
            val images = persistentListOf<ImageSelector.Image>().builder().apply {
                for (image in series.image) {
                    add(ImageSelector.Image(image.url, image.width))
                }
            }.build()
            FavoriteItem.Item(
                kind = FavoriteItem.Kind.SERIES,
                navigationLink = SimpleLinkDto.EMPTY,
                seriesLink = seriesLink,
                id = id,
                self = self,
                deleteFavourite = deleteFavourite,
                title = title,
                subtitle = subtitle,
                images = images,
                manual = manual,
                unmarkFavourite = unmarkFavourite,
                ecommerce = ecommerce,
                snowplow = snowplow,
                selrilix = selrilix,
                isNew = isNew,
                accessibilityValue = accessibilityValue,
                contextData = ContextMenuModel(
                    self,
                    SimpleLinkDto.EMPTY,
                    seriesLink,
                    title,
                    subtitle,
                    deleteFavourite,
                    manual,
                    true,
                    unmarkFavourite,
                    images,
                ),
            )
        } else {
            // With neither programs nor series embedded the shared EMPTY item is returned, and
            // invoke still builds a plug from it.
            FavoriteItem.Item.EMPTY
        }
    }
}
