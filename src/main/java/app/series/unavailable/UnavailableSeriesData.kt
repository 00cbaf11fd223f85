package app.series.unavailable

import no.renrolor.tv.core.common.TemplatedLinkDto

/**
 * Texts and the favourite link shown when a series is no longer available.
 */
data class UnavailableSeriesData(
    val displayMessage: String,
    val displayHelpText: String,
    val displayActionBack: String,
    val displayActionDeleteFavourite: String,
    val favouriteLink: TemplatedLinkDto,
)
