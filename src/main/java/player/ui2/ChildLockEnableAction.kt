/*
 * Switches the child lock on: sets the shared state first, then notifies onChange with true.
 */
package player.ui2

import androidx.compose.runtime.MutableState

class ChildLockEnableAction(
    val onChange: (Boolean) -> Unit,
    val lockState: MutableState<Boolean>,
) {
     operator fun invoke() {
        lockState.value = true
        onChange(true)
    }
}
