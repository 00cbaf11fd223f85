/*
 * Serializable mobile request to open a series: a required link, plus optional highlighted-episode
 * and season links.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.SimpleLinkDto

@Serializable
data class SeriesNavigationRequest(
    val halLink: SimpleLinkDto,
    val highlightedEpisodeLink: SimpleLinkDto?,
    val seasonLink: SimpleLinkDto?,
) : ScreenRequestMobile
