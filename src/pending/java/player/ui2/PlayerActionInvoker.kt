/*
 * Runs the stored action only while the flag is false, then swaps it for SwitchAction(3).
 */
package player.ui2

import runtime.MutableState
import seasondto.SwitchAction

class PlayerActionInvoker(
    val flagState: MutableState<Boolean>,
    val actionState: MutableState<() -> Unit>
) {
    operator fun invoke() {
        if (!flagState.value) {
            actionState.value()
            actionState.value = SwitchAction(3)
        }
    }
}
