package branotec

import androidx.compose.runtime.DisposableEffectResult as H_2
import androidx.compose.runtime.MutableState as k0_2
import app.AppState
import app.player2.NrkPlayer as Player
import org.koin.core.Koin
import org.koin.core.qualifier.named

/**
 * Stops the player, closes the player scope and hides the video when the effect leaves the composition.
 */
class ScopeCleanupEffect(
    @JvmField val player: Player,
    @JvmField val koin: Koin,
    @JvmField val visibleState: k0_2<Boolean>,
) : H_2 {
    /**
     * The showing flag is cleared first. The player is paused and released before its scope is
     * closed, and the video is hidden last.
     */
    override fun dispose() {
        AppState.branoTecShowing = false
        val player = player
        player.pause()
        player.release()
        val scope = named("player")
        koin.getOrCreateScope("BranoTecScopeId", scope).close()
        visibleState.value = false
    }
}
