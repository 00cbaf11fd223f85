/*
 * Rewinds and holds the player, then resumes it and reports the plug animation finished. If h.a()
 * on the plug data returns true, nothing happens. Otherwise it seeks to 0, pauses without saving,
 * and suspends for clock.d(). It then resumes without saving, passes 700 to clock.u, and sends the
 * model and index to the finish callback.
 */
package app.tv.cards

import I.L_2
import a0.j0_2
import app.player.ui2.LansaTorPlugUiModel
import kotlinx.coroutines.delay
import player.ExoPlayerState

class LansaTorDelayedInvoke (
    private val displayedLansaTorPlugData: L_2,
    private val playerState: ExoPlayerState,
    private val onLansaTorAnimationFinished: (LansaTorPlugUiModel, Int) -> Unit,
    private val lansaTorModel: LansaTorPlugUiModel,
    private val lansaTorModelIndex: Int,
    private val clock: j0_2
) {
    suspend operator fun invoke() {
        if (displayedLansaTorPlugData.h.a()) {
            return
        }

        playerState.seekTo(0)
        playerState.pause(save = false)

        // wait for the delay currently held in the clock state
        delay(clock.d())

        playerState.play(save = false)
        clock.u(700L)

        onLansaTorAnimationFinished(lansaTorModel, lansaTorModelIndex)

    }

}
