/*
 * Binds one state's flag to a toggle callback, giving the switch an action that takes no
 * parameters.
 */
package debugflags.ui

import app.preferences2.DebugFlag

class FlagSelectionAction(
    private val onToggle: (DebugFlag) -> Unit,
    private val state: DebugFlagsViewModel.DebugFlagState,
) : () -> Unit {
    override fun invoke() = onToggle(state.debugFlag)
}
