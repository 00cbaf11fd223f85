package app.player.viewmodel

import app.time.Format
import app.time.Tracks

/**
 * Keeps a track format together with its index and owning track.
 */
class MediaTrackHolder(
  val format: Format,
  val index: Int,
  val track: Tracks.Track
)
