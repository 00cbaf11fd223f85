package app.series

import app.common.ImageSelector
import app.episode.ContentItem
import app.progress2.EpisodeItem
import app.series.links.LinkHolder
import app.series2.Season
import app.series2.SeasonNode
import app.ui.compose.AgeLimitUiModel
import app.ui.text.UiText
import app.util2.ContentRating
import epg.SeasonId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.core.common.toSlug
import seasondto.ExtraMaterial
import series.model.AgeRestrictionAccessDenied
import series.model.LegalAgeRated
import series.navigation.NavigationSection

/**
 * Maps one list of episodes of a season to domain items. The episode whose slug equals
 * sectionType (the current program) is highlighted; all items get the season id seasonSlug.
 */
fun toEpisodeDomainModels(
    list: List<ContentItem>,
    programId: String,
    isLoggedIn: Boolean,
    seasonSlug: String,
    sectionType: String?,
    imageTitle: String?,
): ImmutableList<EpisodeItem> =
    list.map { contentItem ->
        EpisodeItem.EpisodeItemFactory.create(
            contentItem = contentItem,
            seriesId = programId,
            isHighlighted = contentItem.slug == sectionType,
            // Only a badge of type "new" sets the new badge
            isNew = contentItem.metadata?.type == "new",
            ageLimitUiModel = contentItem.toAgeLimitUiModel(),
            seasonId = SeasonId(seasonSlug),
            seasonTitle = imageTitle,
        )
    }.toImmutableList()

/**
 * The badge is shown when the rating maps to an age limit or the profile is denied; with neither
 * it is null.
 */
private fun ContentItem.toAgeLimitUiModel(): AgeLimitUiModel? {
    val isDenied = ageRestriction is AgeRestrictionAccessDenied
    val ageLimit = ContentRating.ageLimitFor(ContentRating.parseAgeLimit((status.body as? LegalAgeRated)?.rating?.code))
    return if (ageLimit != null || isDenied) AgeLimitUiModel(ageLimit, isDenied) else null
}

/**
 * Each embedded season becomes one Season, built as a loaded season is; its id is the slug of the
 * season's self link.
 */
fun List<ExtraMaterial>.toSeasonDomainModelList(
    seriesId: String,
    showAll: Boolean,
    programId: String,
    fetchSeriesFilter: suspend (String) -> String?,
): ImmutableList<Season> =
    map { seasonDto ->
        Season(
            title = UiText.DynamicString(seasonDto.titles.title),
            episodes =
                toEpisodeDomainModels(
                    list = seasonDto.embedded.episodes ?: seasonDto.embedded.instalments ?: emptyList(),
                    programId = seriesId,
                    isLoggedIn = showAll,
                    seasonSlug = seasonDto.links.self.toSlug(),
                    sectionType = programId,
                    imageTitle = seasonDto.titles.title,
                ),
            seasonId = SeasonId(seasonDto.links.self.toSlug()),
            trailerUrl = seasonDto.links.trailer,
            loadMoreUrl = null,
            backdropImages = seasonDto.backdropImages.map { ImageSelector.Image(it.url, it.width) }.toImmutableList(),
            hasAvailableEpisodes = seasonDto.hasAvailableEpisodes,
        )
    }.toImmutableList()

/**
 * Standard and news series carry their first page of instalments as the all-episodes season, the
 * only season that is paged (loadMoreUrl is the next page).
 */
fun LinkHolder.toSeasonDomainModels(
    showAll: Boolean,
    programId: String,
    fetchSeriesFilter: suspend (String) -> String?,
): ImmutableList<Season> {
    val instalments = embedded.instalments
    return persistentListOf(
        Season(
            title = UiText.StringResource(R.string.all),
            episodes =
                toEpisodeDomainModels(
                    list = instalments.embedded.instalments,
                    programId = seriesId,
                    isLoggedIn = showAll,
                    seasonSlug = SeasonId.ALL_EPISODES_SEASON_KEY,
                    sectionType = programId,
                    imageTitle = null,
                ),
            seasonId = SeasonId(SeasonId.ALL_EPISODES_SEASON_KEY),
            trailerUrl = null,
            loadMoreUrl = instalments.links.next,
            backdropImages = persistentListOf(),
            hasAvailableEpisodes = instalments.embedded.instalments.isNotEmpty(),
        ),
    )
}

/** Turns the series navigation sections into season nodes, one per section, in order. */
fun filterSeriesItems(sections: List<NavigationSection>): ImmutableList<SeasonNode.Season> =
    sections.map { SeasonNode.Season(title = UiText.DynamicString(it.title), seasonId = SeasonId(it.id)) }.toImmutableList()
