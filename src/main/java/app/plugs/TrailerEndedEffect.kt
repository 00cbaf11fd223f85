/*
 * Writes into endedState whether the trailer status is STATE_ENDED, refreshing it on each status
 * change; a null status counts as not ended.
 */
package app.plugs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.player2.PlaybackState as PlayerStatus

@Composable
fun TrailerEndedEffect(trailerStatus: PlayerStatus?, endedState: MutableState<Boolean>) {
    LaunchedEffect(trailerStatus) {
        endedState.value = trailerStatus == PlayerStatus.STATE_ENDED
    }
}
