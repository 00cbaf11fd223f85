/*
 * Holds the values the cast mini player draws; Empty is the blank start with no image or progress.
 */
package cast.ui

import ui.model.WatchProgress

data class ChromecastMiniUiModel(
  val title: String,
  val subtitle: String,
  val isPlaying: Boolean,
  val imageUrl: String?,
  val watchProgress: WatchProgress?,
) {
  companion object {
    val Empty: ChromecastMiniUiModel = ChromecastMiniUiModel("", "", false, null, null)
  }
}
