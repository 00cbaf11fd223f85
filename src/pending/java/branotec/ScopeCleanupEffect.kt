package branotec

import a0.H_2
import a0.k0_2
import app.AppState
import player.Player

/**
 * Stops the player, closes the player scope and hides the video when the effect leaves the composition.
 */
class ScopeCleanupEffect(
    @JvmField val player: Player,
    @JvmField val koin: rj.a_2,
    @JvmField val visibleState: k0_2<Boolean>,
) : H_2 {
    /**
     * The showing flag is cleared first. The player is paused and released before its scope is
     * closed, and the video is hidden last.
     */
    override fun e() {
        AppState.branoTecShowing = false
        val player = player
        player.pause()
        player.release()
        val scope = Aj.b_2("PlayerScope")
        rj.a_2.c(koin, "BranoTecScopeId", scope).a()
        visibleState.value = false
    }
}
