package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import l1.m_2

class StateResetObserver(private val state: MutableState<m_2>): DisposableEffectResult {
    /**
     * When leaving composition, sets the state back to m_2(0L).
     */
    override fun dispose() {
        state.value = m_2(0L)
    }
}
