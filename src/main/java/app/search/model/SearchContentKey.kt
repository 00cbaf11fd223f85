/*
 * Identifies searched content as a program, a series, or an episode paired with its series; the
 * data classes compare by value.
 */
package app.search.model

import epg.ProgramId
import epg.SeriesId

sealed interface SearchContentKey {
    data class Episode(val episode: ProgramId, val series: SeriesId): SearchContentKey
    data class Program(val program: ProgramId): SearchContentKey
    data class Series(val series: SeriesId): SearchContentKey
}
