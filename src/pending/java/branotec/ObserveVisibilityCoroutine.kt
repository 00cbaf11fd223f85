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
        X1.b_2.e(
            effectScope,
            PlayabilityOverlayRepository(shouldDispose, controlsState, fullscreenState)
        )
    }
}
