/*
 * Gathers the text, share link, optional logos, primary action and optional film details shown at
 * the top of an episode page.
 */
package app.episode.item

import series.model.LogoImage
import no.renrolor.tv.core.common.TemplatedLinkDto

data class ContentTopUiModel(
    val titleText: String,
    val descriptionText: String,
    val shareLink: TemplatedLinkDto?,
    val logoImage: List<LogoImage>?,
    val primaryAction: EpisodeListItem,
    val filmInfo: FilmInfo?,
)
