package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class StateResetObserver(private val state: MutableState<IntSize>): DisposableEffectResult {
    /**
     * When leaving composition, sets the state back to IntSize.Zero.
     */
    override fun dispose() {
        state.value = IntSize.Zero
    }
}
