/*
 * Copies the live program now playing into the player UI title, subtitle and age-limit fields.
 */
package app.player.viewmodel

import kotlinx.coroutines.flow.update
import app.player.CurrentlyPlayingLiveProgram
import app.player.PlaybackSegment
import app.util2.ContentRating

data class LiveTitleUpdater(
  val viewModel: PlayerViewModel,
  val subtitle: String,
) {
  suspend fun run(current: CurrentlyPlayingLiveProgram) {
    viewModel.playerUiModelFlow.update {
      // A Gap shows the stored subtitle as the title with no age limit. A Real segment shows its
      // EPG title, with an age limit only if the legal-age id parses.
      when (current.program) {
        is PlaybackSegment.Gap -> it.copy(title = subtitle, subtitle = "", ageLimitInfo = null)

        is PlaybackSegment.Real -> it.copy(
          title = current.program.epgEntryDto.title,
          subtitle = subtitle,
          ageLimitInfo = ContentRating.parseAgeLimit(
            current.program.epgEntryDto.legalAge?.id
          )?.let { ContentRating.ageLimitFor(it) },
        )
      }
    }
  }

}
