/*
 * Either stores a NormalPlug's context menu model in the shared state and returns Unit (kind 0),
 * or reads an Int from the state's packed value.
 */
package app.pages.navigation

import androidx.compose.runtime.MutableState

class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            state.value = (p1 as NormalPlug).contextMenuModel()
            Unit
        }
        else -> {
            // Upper 32 bits of the packed value
            (packedValue(state) shr 32).toInt()
        }
    }
}
