/*
 * Adapts a PlayerFlowProvider to the EPG PlaybackState contract for live playback, reading the
 * provider's flows afresh on every property access.
 */
package playback

import app.player.CurrentlyPlayingLiveProgram
import app.player2.PlayerFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class PlaybackState(val source: PlayerFlowProvider) :
  tv.epg.network.PlaybackState {

  override val isLive = true
  /**
   * A null or negative duration reads as 0, so -1 gives 0.
   */
  override val duration: Long get() = source.durationFlow().value?.takeIf { it >= 0L } ?: 0L
  override val position: Long get() = source.idleFlow().value ?: 0L
  override val positionFlow: StateFlow<Long> get() = source.idleFlow()
  override val playbackItems: Flow<CurrentlyPlayingLiveProgram?>
    get() = source.programFlow()

}
