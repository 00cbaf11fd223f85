package series.tv

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// Sets the state back to true when the effect leaves the composition.
class SetTrueCallback(val state: MutableState<Boolean>) : DisposableEffectResult {
    /**
     * Reached only when the owning effect leaves composition, which restores the menu after an
     * overlay closes.
     */
    override fun dispose() {
        state.value = true
    }
}
