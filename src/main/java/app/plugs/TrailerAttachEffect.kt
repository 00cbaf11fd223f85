/*
 * Sets a PlaybackData item as the trailer's stream whenever the state or item changes, and does
 * nothing for other items or a null state.
 */
package app.plugs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import no.renrolor.tv.library.player.PlaybackData
import no.renrolor.tv.library.player.PlaybackItem
import player.ExoPlayerState

@Composable
fun TrailerAttachEffect(trailerState: ExoPlayerState?, player: PlaybackItem) {
    LaunchedEffect(trailerState, player) {
        (player as? PlaybackData)?.let { trailerState?.playerInteractor?.setStream(it) }
    }
}
