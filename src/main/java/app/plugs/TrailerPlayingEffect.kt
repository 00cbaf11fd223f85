package app.plugs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import app.player2.PlaybackState as PlayerStatus

@Composable
fun TrailerPlayingEffect(trailerStatus: PlayerStatus?): State<Boolean> =
    produceState(initialValue = false, trailerStatus) {
        // The first two statuses keep the current value; only the fourth one counts as playing.
        when (trailerStatus?.ordinal) {
            // A null status falls to the else branch and sets the value to false.
            0, 1 -> return@produceState
            3 -> value = true
            else -> value = false
        }
    }
