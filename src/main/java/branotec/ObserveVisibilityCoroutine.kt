package branotec

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

public class ObserveVisibilityCoroutine(
    private val effectScope: DisposableEffectScope,
    private val controlsState: MutableState<Boolean>,
    private val fullscreenState: MutableState<Boolean>
) : suspend (Boolean) -> Unit {
    /**
     * Each visibility value registers a new overlay update on the effect scope.
     */
    override suspend fun invoke(shouldDispose: Boolean) {
        // The clip's end hides the screen; its playing shows the player.
        if (shouldDispose) fullscreenState.value = false else controlsState.value = true
    }
}
