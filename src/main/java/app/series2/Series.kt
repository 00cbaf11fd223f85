/*
 * Gathers what is needed to show a series: its id, titles, type and category, several image sets,
 * share, favorite and selrilixLink links, the seasons with their loaded episodes, and the season
 * tree for navigation. Only subtitle and logoImage may be null.
 */
package app.series2

import epg.SeriesId
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import series.model.LogoImage
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType

data class Series(
    val id: SeriesId,
    val title: String,
    val subtitle: String?,
    val seriesType: SeriesType,
    val category: String,
    val squareImage: ImmutableList<ImageSelector.Image>,
    val backdropImage: ImmutableList<ImageSelector.Image>,
    val seriesImage: ImmutableList<ImageSelector.Image>,
    val logoImage: ImmutableList<LogoImage>?,
    val shareLink: TemplatedLinkDto,
    val favoriteLink: TemplatedLinkDto,
    val selrilixLink: SimpleLinkDto,
    val seasons: ImmutableList<Season>,
    val navigationSections: ImmutableList<SeasonNode.Season>,
)
