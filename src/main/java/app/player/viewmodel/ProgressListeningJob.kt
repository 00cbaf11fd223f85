/*
 * Asks the progress controller to store progress periodically for the templated link, passing the
 * playback item's seek position converted to whole milliseconds.
 */
package app.player.viewmodel

import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.library.player.PlaybackItem

/**
 * Stores the user's current playback progress.
 */
internal data class ProgressListeningJob(
  val viewModel: PlayerViewModel,
  val dto: TemplatedLinkDto,
  val playbackData: PlaybackItem,
) {
  suspend fun run() {
    viewModel.playerProgressController.storeProgressEveryFiveSeconds(
      dto,
      playbackData.source.seekMillis.inWholeMilliseconds
    )
  }
}
