/*
 * Holds one season's display data: its title and id, loaded episodes, backdrop images, optional
 * trailer and load-more links, and availability and extra-material flags.
 */
package app.series2

import app.progress2.EpisodeItem
import epg.SeasonId
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import app.ui.text.UiText

data class Season(
    val title: UiText,
    val episodes: ImmutableList<EpisodeItem>,
    val seasonId: SeasonId,
    val trailerUrl: NamedHalLinkDto?,
    val loadMoreUrl: SimpleLinkDto?,
    val backdropImages: ImmutableList<ImageSelector.Image>,
    val hasAvailableEpisodes: Boolean,
    val isExtraMaterial: Boolean = false,
)
