package branotec

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.AppState
import player.Player
import org.koin.core.Koin
import org.koin.core.qualifier.StringQualifier

/**
 * Stops the player, closes the player scope and hides the video when the effect leaves the composition.
 */
class ScopeCleanupEffect(
    @JvmField val player: Player,
    @JvmField val koin: Koin,
    @JvmField val visibleState: MutableState<Boolean>,
) : DisposableEffectResult {
    /**
     * The showing flag is cleared first. The player is paused and released before its scope is
     * closed, and the video is hidden last.
     */
    override fun dispose() {
        AppState.branoTecShowing = false
        val player = player
        player.pause()
        player.release()
        val scope = StringQualifier("PlayerScope")
        koin.getOrCreateScope("BranoTecScopeId", scope).close()
        visibleState.value = false
    }
}
