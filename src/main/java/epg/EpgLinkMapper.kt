/*
 * Chooses where selecting an EPG entry leads. When the action is live, episodes and programs open
 * the given player, seeking to the entry's start. Otherwise episodes open a series page and
 * programs open a program page, both built from catalog links. Every other entry returns the given
 * player navigation unchanged.
 */
package epg

import app.common.NavigationModel
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.navigation.legacy.withSeekTime
import no.renrolor.tv.core.common.SimpleLinkDto

fun toNavigationModel(
    epgEntry: EpgEntry,
    pageNavigation: PlayerNavigationModelLegacy,
    isLiveAction: Boolean,
): NavigationModel {
    return when (epgEntry) {
        is EpgEntry.ProgramItem.Episode ->
            if (isLiveAction) {
                // Live seek points at the entry's actual start time, converted to an Instant.
                val title = PlayerSeekTime.LiveSeekTime(seekInstant = epgEntry.start.actual.toInstant())
                pageNavigation.withSeekTime(title)
            } else {
                // A null seriesId or programId becomes SimpleLinkDto.EMPTY instead of a link; for
                // example, seriesId "42" gives /tv/catalog/series/42.
                SeriesNavigationModelLegacy(
                    epgEntry.seriesId?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                    epgEntry.programId?.let { SimpleLinkDto("/tv/catalog/programs/$it") } ?: SimpleLinkDto.EMPTY,
                    null,
                )
            }
        is EpgEntry.ProgramItem.Program ->  if (isLiveAction) {
            val title = PlayerSeekTime.LiveSeekTime(seekInstant = epgEntry.start.actual.toInstant())
            pageNavigation.withSeekTime(title)
        } else {
            ProgramPageNavigationModelLegacy(
                halLink = epgEntry.programId?.let { SimpleLinkDto("/tv/catalog/programs/$it") } ?: SimpleLinkDto.EMPTY,
                programId = epgEntry.programId
            )
        }
        else -> pageNavigation
    }
}
