/*
 * Serves as the body of a disposable effect. It starts the screen model with the playback source
 * and player commands, then launches collectors in the given coroutine scope. Player states pass
 * through ObserveVisibilityCoroutine, which turns them into changes of the controls and finished
 * flags. The progress flow is collected twice, and the returned ScopeCleanupEffect gets the
 * navigator, the global Koin instance and the finished flag.
 */
package branotec

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.playback.PlaybackSource
import app.player2.NrkPlayer as VideoPlayer
import app.player2.PlaybackState
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

public class BranoTecEffect(
    private val screenModel: BranoTecViewModel,
    private val playbackRepository: PlaybackSource,
    private val playerInteractor: PlayerCommands,
    private val playerState: PlayerFlowProvider,
    private val coroutineScope: CoroutineScope,
    private val controlsVisible: MutableState<Boolean>,
    private val finishedState: MutableState<Boolean>,
    private val navigator: VideoPlayer
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        screenModel.start(
            playbackRepository = playbackRepository,
            playerInteractor = playerInteractor
        )
        // Only playing and ended pass. Ended maps to true, which sets finishedState to false;
        // playing maps to false, which sets controlsVisible to true.
        playerState.completedFlow().filter { it == PlaybackState.STATE_PLAYING || it == PlaybackState.STATE_ENDED }.map { it == PlaybackState.STATE_ENDED }.onEach(
            ObserveVisibilityCoroutine(
                disposableEffectScope,
                controlsVisible,
                finishedState
            )
        ).launchIn(coroutineScope)
        val progressFlow = playerState.progressFlow()
        // The catch block runs only on an upstream error; it resets finishedState to false and
        // then this collection ends quietly.
        progressFlow.catch { ResetFlagCoroutine(finishedState)(it) }.launchIn(coroutineScope)
        progressFlow.catch { }.launchIn(coroutineScope)
        return ScopeCleanupEffect(navigator, GlobalContext.get(), finishedState)
    }
}
