package app.tv.cards

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import app.player.ui2.LansaTorPlugUiModel
import kotlinx.coroutines.delay
import player.ExoPlayerState

class LansaTorDelayedInvoke (
    private val displayedLansaTorPlugData: LazyListState,
    private val playerState: ExoPlayerState,
    private val onLansaTorAnimationFinished: (LansaTorPlugUiModel, Int) -> Unit,
    private val lansaTorModel: LansaTorPlugUiModel,
    private val lansaTorModelIndex: Int,
    private val clock: MutableLongState
) {
    suspend operator fun invoke() {
        // Skip the whole sequence while the list is scrolling, so the player is neither rewound nor paused.
        if (displayedLansaTorPlugData.isScrollInProgress) {
            return
        }

        playerState.seekTo(0)
        playerState.pause(save = false)

        // wait for the delay currently held in the clock state
        delay(clock.longValue)

        playerState.play(save = false)
        // Set after the wait, so this run used the previous delay and later runs wait 700 ms.
        clock.longValue = 700L

        // Runs only after playback has resumed.
        onLansaTorAnimationFinished(lansaTorModel, lansaTorModelIndex)

    }

}
