/*
 * Opens a series link by signalling the content channel when already coming from a series screen,
 * otherwise by sending a series navigation model.
 */
package app.program

import app.navigation.legacy.SeriesNavigationModelLegacy
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.legacy.ScreenType

internal suspend fun ProgramPageViewModelPortable.openSeries(link: SimpleLinkDto) {
    // In this branch the link is unused; only a Unit signal is sent.
    if (navigationModel.navigatedFrom == ScreenType.SERIES) {
        contentEvents.send(Unit)
    } else {
        playbackEvents.send(
            SeriesNavigationModelLegacy(halLink = link, highlightedEpisodeLink = null, seasonLink = null),
        )
    }
}
