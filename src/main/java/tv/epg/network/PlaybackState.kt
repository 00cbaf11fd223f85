/*
 * Describes a player's state both as current values and as flows of the playing live program and
 * position.
 */
package tv.epg.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import app.player.CurrentlyPlayingLiveProgram

internal interface PlaybackState {
    val position: Long
    val duration: Long
    val isLive: Boolean
    val playbackItems: Flow<CurrentlyPlayingLiveProgram?>
    val positionFlow: SharedFlow<Long?>
}
