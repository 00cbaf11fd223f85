/*
 * Turns an EPG program entry into the row model for a live guide, classifying it against a given
 * instant, showing its planned start as hours and minutes and copying its posters into an
 * immutable list.
 */
package app.epg

import epg.EpgEntry
import kotlinx.collections.immutable.persistentListOf
import media.Image
import java.time.Instant
import java.time.format.DateTimeFormatter

fun EpgEntry.ProgramItem.toLiveEpgItem(
  nowInstant: Instant,
  isThisProgramCurrentlyPlayingInLiveBuffer: Boolean,
): LiveEpgProgramItemUiModel {
  val type = when {
    isLiveAt(nowInstant) -> ProgramType.CURRENTLY_LIVE
    // This branch runs only when the program is not live at nowInstant, so an actual start at or
    // before now makes it finished.
    start.actual.toInstant() <= nowInstant -> ProgramType.FINISHED
    else -> ProgramType.NOT_STARTED
  }
  return LiveEpgProgramItemUiModel(
    title = title,
    timeText = start.planned.format(DateTimeFormatter.ofPattern("HH:mm")),
    programType = type,
    actualStartTime = start.actual.toInstant(),
    isThisProgramCurrentlyPlayingInLiveBuffer = isThisProgramCurrentlyPlayingInLiveBuffer,
    images = posterImages.mapTo(persistentListOf<Image>().builder()) {
      Image.Poster(it.url, it.width)
    }.build(),
  )
}
